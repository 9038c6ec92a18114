package com.calnovo.baseapplication.common.presentation.common.view

import app.platform.base.common.core.library.model.LibraryActionMode

/**
 * A library list that can enter edit (multiselect) mode: it runs the action mode bar, its title
 * and the enabled state of the bulk actions, and reports the multiselect start and end to the
 * listener set on it.
 */
interface BaseEmptyView {

    fun enableEditMode()

    /**
     * Starts the action mode bar for the given tab. fromLongPress tells how edit mode was entered,
     * for tracking.
     */
    fun showEditActionMode(libraryActionMode: LibraryActionMode, fromLongPress: Boolean)

    fun updateEditActionTitle(selectedItemsTitle: String)

    fun updateSelectedItemsAmount(itemCount: Int)

    fun clearSelectedIdList()

    fun setMultiselectListener(listener: ActionModeListener)

    /**
     * The screen name sent as the source screen of the edit mode events.
     */
    fun getActionModeTracking(): String

    fun getDownloadMenuItemEnabled(): Boolean

    fun setDownloadMenuItemEnabled(enabled: Boolean)

    fun getArchiveMenuItemEnabled(): Boolean

    fun setArchiveMenuItemEnabled(enabled: Boolean)

    fun getUnarchiveMenuItemEnabled(): Boolean

    fun setUnarchiveMenuItemEnabled(enabled: Boolean)

    fun getDeleteMenuItemEnabled(): Boolean

    fun setDeleteMenuItemEnabled(enabled: Boolean)
}
