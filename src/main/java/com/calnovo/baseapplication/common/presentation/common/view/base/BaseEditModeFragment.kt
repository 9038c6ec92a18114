/*
 * Runs a library multi-select edit mode on top of a system ActionMode. showEditActionMode builds a
 * MyLibraryActionModeCallback, then startEditActionMode tints the status bar, starts the mode on
 * the fragment's view, resets the title to zero selected, notifies the multiselect listener and
 * logs an analytics action. The selection count and the download, archive, unarchive and delete
 * flags are handed to that callback, and the mode is invalidated so its menu redraws.
 * finishEditActionMode undoes all of this and is reached from onPause and onDestroyActionMode. The
 * menu getters report false until a callback exists.
 */
package com.calnovo.baseapplication.common.presentation.common.view.base

import android.os.Bundle
import android.view.ActionMode
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.analytics.core.Analytics
import app.platform.base.common.core.library.model.LibraryActionMode
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.ActionModeListener
import com.calnovo.baseapplication.common.presentation.common.view.BaseEmptyView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.ActionModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibraryActionModeCallback

abstract class BaseEditModeFragment : BaseSnackbarFragment(),
    BaseEmptyView,
    ActionModeView,
    LibrarySelectAllView.SelectAllListener,
    MyLibraryActionModeCallback.MyLibraryActionModeListener {

    /**
     * The running mode; null means no edit mode is showing, so title updates, count updates and
     * menu setters all do nothing.
     */
    private var editActionMode: ActionMode? = null
    /**
     * clearSelectedIdList replaces this with a new empty list rather than emptying it in place.
     */
    private var selectedIssuesIds: MutableList<Int> = mutableListOf()
    /**
     * Set only in onCreate when the arguments carry "ActionMode"; otherwise getLibraryActionMode
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var editableLibraryActionMode: LibraryActionMode
    private var multiselectListener: ActionModeListener? = null
    /**
     * Built anew on each showEditActionMode call; it holds the enabled state of the menu items.
     */
    private var multipleSelectionModeListener: MyLibraryActionModeCallback? = null
    var isOnEditMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && arguments?.containsKey("ActionMode") == true) {
            // The !! throws if the key is present but its value is null.
            this.editableLibraryActionMode = arguments?.getParcelable("ActionMode")!!
        }
    }

    override fun clearSelectedIdList() {
        selectedIssuesIds = mutableListOf()
    }

    override fun showEditActionMode(libraryActionMode: LibraryActionMode, fromLongPress: Boolean) {
        // The callback must exist before startEditActionMode, because it is passed to
        // startActionMode there.
        multipleSelectionModeListener = MyLibraryActionModeCallback(context, libraryActionMode, this)
        startEditActionMode(libraryActionMode, fromLongPress)
    }

    override fun updateEditActionTitle(selectedItemsTitle: String) {
        editActionMode?.apply {
            title = selectedItemsTitle
            invalidate()
        }
    }

    override fun finishEditActionMode() {
        isOnEditMode = false
        clearSelectedIdList()
        changeStatusBarColor(android.R.color.white)
        // The field is cleared before finish(), so if finishing leads back into
        // onDestroyActionMode, its null check stops a second teardown.
        val mode = editActionMode
        editActionMode = null
        mode?.finish()
        multiselectListener?.onMultiselectFinished()
    }

    private fun startEditActionMode(libraryActionMode: LibraryActionMode, fromLongPress: Boolean) {
        changeStatusBarColor(R.color.action_mode_statusBarColor)
        // Yields null when the fragment has no view; the title refresh below then does nothing,
        // but the listener and analytics still fire.
        editActionMode = view?.startActionMode(multipleSelectionModeListener)
        refreshEditModeTitle(0)
        multiselectListener?.onMultiselectStarted()
        // Records whether edit mode was opened by a long press or from the top bar.
        val accessVia = if (fromLongPress) R.string.an_action_edit_from_longpress
                            else R.string.an_action_edit_from_topbar
        Analytics.trackAction(
            getString(R.string.an_action_library_selection_mode),
            mapOf(
                getString(R.string.an_param_source_screen) to getActionModeTracking(),
                getString(R.string.an_action_accessvia) to getString(accessVia)
            )
        )
    }

    override fun onDestroyActionMode() {
        // Runs teardown only while a mode is still tracked, which makes repeated calls harmless.
        if (editActionMode != null) finishEditActionMode()
    }

    override fun updateSelectedItemsAmount(itemCount: Int) {
        editActionMode?.let {
            // The callback decides the menu state from the count; invalidate() then makes the mode
            // re-prepare its menu.
            multipleSelectionModeListener?.onSelectedItemsChanged(itemCount, it.menu)
            it.invalidate()
        }
    }

    override fun onPause() {
        // Edit mode never survives a pause; it is torn down before super.onPause().
        finishEditActionMode()
        super.onPause()
    }

    /**
     * For example, right after start this is called with 0: the zero-item title is built, the
     * callback gets a count of 0, and then the title is applied.
     */
    protected fun refreshEditModeTitle(selectedItems: Int) {
        val selectedItemsTitle: String = getActionModeSelectedItemsTitle(selectedItems)

        updateSelectedItemsAmount(selectedItems)
        updateEditActionTitle(selectedItemsTitle)
    }

    override fun setMultiselectListener(listener: ActionModeListener) {
        multiselectListener = listener
    }

    fun getLibraryActionMode() = editableLibraryActionMode

    override fun getDownloadMenuItemEnabled() =
        multipleSelectionModeListener?.isDownloadMenuItemEnabled() ?: false

    override fun setDownloadMenuItemEnabled(enabled: Boolean) {
        // These setters only act while a mode is active; when none is, the requested state is not
        // stored.
        editActionMode?.apply {
            multipleSelectionModeListener?.setDownloadMenuItemEnabled(enabled)
            invalidate()
        }
    }

    override fun getArchiveMenuItemEnabled() =
        multipleSelectionModeListener?.isArchiveMenuItemEnabled() ?: false

    override fun setArchiveMenuItemEnabled(enabled: Boolean) {
        editActionMode?.apply {
            multipleSelectionModeListener?.setArchiveMenuItemEnabled(enabled)
            invalidate()
        }
    }

    override fun getUnarchiveMenuItemEnabled() =
        multipleSelectionModeListener?.isUnarchiveMenuItemEnabled() ?: false

    override fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        editActionMode?.apply {
            multipleSelectionModeListener?.setUnarchiveMenuItemEnabled(enabled)
            invalidate()
        }
    }

    override fun getDeleteMenuItemEnabled() =
        multipleSelectionModeListener?.isDeleteMenuItemEnabled() ?: false

    override fun setDeleteMenuItemEnabled(enabled: Boolean) {
        editActionMode?.apply {
            multipleSelectionModeListener?.setDeleteMenuItemEnabled(enabled)
            invalidate()
        }
    }

    private fun changeStatusBarColor(@ColorRes color: Int) {
        // Nothing changes when the fragment is not attached to an activity or has no context.
        activity?.let {
            val window = it.window
            // Lets the window draw the status bar background so its color can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            context?.let { context ->
                window.statusBarColor = ContextCompat.getColor(context, color)
            }
        }
    }
}
