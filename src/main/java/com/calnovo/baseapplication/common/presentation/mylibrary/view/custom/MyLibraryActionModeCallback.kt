/*
 * Drives the bulk-action bar shown while library items are selected, filling a three-slot menu
 * differently for each LibraryActionMode given at construction. onCreateActionMode inflates the
 * menu, and both onPrepareActionMode and onSelectedItemsChanged call setupActionMode. That method
 * picks a per-mode setup that gives each slot an icon, an enabled state and a click lambda.
 * Enabled states are read from enabledIconsMap, which callers fill through the set…Enabled methods
 * before the menu is prepared; an action that was never set counts as disabled.
 * onActionItemClicked runs the lambda stored for the clicked slot, which forwards to the listener
 * together with the mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.mobile.base.common.ui.extensions.drawable.tintIcon
import app.platform.base.common.core.library.model.LibraryActionMode
import com.audiencemedia.app5860.R

class MyLibraryActionModeCallback(
    private val context: Context?,
    private val libraryActionMode: LibraryActionMode,
    private val myLibraryActionModeListener: MyLibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Keyed by the ICON_MAP_* constants. A missing key reads as false, so every action starts
     * disabled until its setter is called.
     */
    private val enabledIconsMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * The three slot handlers stay null until setupActionMode first runs. A click before that
     * invokes nothing, yet onActionItemClicked still returns true.
     */
    private var firstActionListener: (() -> Unit)? = null
    private var secondActionListener: (() -> Unit)? = null
    private var thirdActionListener: (() -> Unit)? = null
    private fun setUpArchivedActionMode(menu: Menu) {
        val menuDownload = menu.findItem(R.id.first_action)
        // Archived mode slots: download, unarchive, delete. It has no archive action.
        setupMenuItem(menuDownload, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        firstActionListener = {
            myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode)
        }
        val menuUnarchived = menu.findItem(R.id.second_action)
        setupMenuItem(menuUnarchived, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        secondActionListener = {
            myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode)
        }
        val menuDelete = menu.findItem(R.id.third_action)
        setupMenuItem(menuDelete, R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        thirdActionListener = {
            myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode)
        }
    }

    private fun setUpBookmarksActionMode(menu: Menu) {
        val menuDownload = menu.findItem(R.id.first_action)
        // Bookmarks keep only delete. The hidden slots get no-op lambdas, so any click routed to
        // them does nothing.
        menuDownload.setVisible(false)
        firstActionListener = {}
        val menuArchive = menu.findItem(R.id.second_action)
        menuArchive.setVisible(false)
        secondActionListener = {}
        val menuDelete = menu.findItem(R.id.third_action)
        // Visibility is set to true explicitly here. The other setups never call setVisible.
        menuDelete.setVisible(true)
        setupMenuItem(menuDelete, R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        thirdActionListener = {
            myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode)
        }
    }

    private fun setUpDownloadedActionMode(menu: Menu) {
        val menuArchived = menu.findItem(R.id.first_action)
        // Downloaded mode slots: archive, unarchive, delete.
        setupMenuItem(menuArchived, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        firstActionListener = {
            myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode)
        }
        val menuUnarchived = menu.findItem(R.id.second_action)
        setupMenuItem(menuUnarchived, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        secondActionListener = {
            myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode)
        }
        val menuDelete = menu.findItem(R.id.third_action)
        setupMenuItem(menuDelete, R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        thirdActionListener = {
            myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode)
        }
    }

    private fun setUpMagazineActionMode(menu: Menu) {
        val menuDownload = menu.findItem(R.id.first_action)
        // Issues mode slots: download, archive, delete.
        setupMenuItem(menuDownload, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        firstActionListener = {
            myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode)
        }
        val menuArchive = menu.findItem(R.id.second_action)
        setupMenuItem(menuArchive, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        secondActionListener = {
            myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode)
        }
        val menuDelete = menu.findItem(R.id.third_action)
        setupMenuItem(menuDelete, R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        thirdActionListener = {
            myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode)
        }
    }

    private fun setupActionMode(menu: Menu) {
        when (libraryActionMode) {
            LibraryActionMode.IssuesMode -> {
                setUpMagazineActionMode(menu)
            }
            LibraryActionMode.BookmarksMode -> {
                setUpBookmarksActionMode(menu)
            }
            LibraryActionMode.DownloadedMode -> {
                setUpDownloadedActionMode(menu)
            }
            LibraryActionMode.ArchivedMode -> {
                setUpArchivedActionMode(menu)
            }
        }
    }

    /**
     * One flag drives both the item's enabled state and its tint; for example, false gives a
     * disabled item with the disabled colour. If context is null or tintIcon yields null, the icon
     * is left as it was, but the enabled state is still applied.
     */
    private fun setupMenuItem(menuItem: MenuItem, menuIconResource: Int, enableMenuItem: Boolean) {
        val colorResource = if (enableMenuItem) {
            R.color.action_mode_button_enabled
        } else {
            R.color.action_mode_button_disabled
        }
        menuItem.setEnabled(enableMenuItem)
        context?.tintIcon(menuIconResource, colorResource)?.run {
            menuItem.icon = this
        }
    }

    // region getter-setters
    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        // Setters only record the flag. The menu reflects it after setupActionMode runs again,
        // through onPrepareActionMode or onSelectedItemsChanged.
        enabledIconsMap[ICON_MAP_DOWNLOAD_KEY] = enabled
    }

    fun isDownloadMenuItemEnabled(): Boolean {
        return enabledIconsMap[ICON_MAP_DOWNLOAD_KEY] ?: false
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ICON_MAP_ARCHIVE_KEY] = enabled
    }

    fun isArchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[ICON_MAP_ARCHIVE_KEY] ?: false
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ICON_MAP_UNARCHIVE_KEY] = enabled
    }

    fun isUnarchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[ICON_MAP_UNARCHIVE_KEY] ?: false
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ICON_MAP_DELETE_KEY] = enabled
    }

    fun isDeleteMenuItemEnabled(): Boolean {
        return enabledIconsMap[ICON_MAP_DELETE_KEY] ?: false
    }
    // endregion

    // region callback-functions
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_my_library_bulk, menu)
        // Returning true lets the action mode start with the inflated menu.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Setup runs on every prepare, so icons, enabled states and lambdas are rebuilt from the
        // current enabledIconsMap each time.
        setupActionMode(menu)
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Only the three slot ids count as handled and return true. Any other id returns false,
        // leaving it to other handlers.
        when (item.itemId) {
            R.id.first_action -> firstActionListener?.invoke()
            R.id.second_action -> secondActionListener?.invoke()
            R.id.third_action -> thirdActionListener?.invoke()
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // The listener is told whenever the mode ends, whether through the close button or
        // programmatically.
        myLibraryActionModeListener.onDestroyActionMode()
    }

    fun onSelectedItemsChanged(selectedItemsCount: Int, menu: Menu) {
        // Rebuilds the given menu from the flags as they stand. The new count is not read here, so
        // callers must update the flags first.
        setupActionMode(menu)
    }
    // endregion

    interface MyLibraryActionModeListener : BulkActionListener {
        fun onDestroyActionMode()
    }

    /**
     * Each callback receives the mode, so one listener can tell which library view issued the bulk
     * action.
     */
    interface BulkActionListener {
        fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode)
        fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode)
        fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode)
        fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode)
    }

    companion object {
        /**
         * Keys into enabledIconsMap; they only need to be distinct.
         */
        private const val ICON_MAP_DOWNLOAD_KEY = 0
        private const val ICON_MAP_DELETE_KEY = 1
        private const val ICON_MAP_ARCHIVE_KEY = 2
        private const val ICON_MAP_UNARCHIVE_KEY = 3
    }
}
