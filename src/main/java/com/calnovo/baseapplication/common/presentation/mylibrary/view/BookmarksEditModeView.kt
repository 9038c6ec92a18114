/*
 * Bookmark edit screen contract: it enables or disables the delete button, enters or leaves edit
 * mode, and inherits the select-all callbacks.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView

interface BookmarksEditModeView : LibrarySelectAllView.LibrarySelectAllCallbacks {

    fun updateMultiselectButtons(deleteEnabled: Boolean)

    fun onBookmarksEnterEditMode(isInEditMode: Boolean)
}
