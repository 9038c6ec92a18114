/*
 * Action-mode screen contract that is also told how many bookmarks are selected.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface BookmarkSelectedView : ActionModeView {

    fun onBookmarkSelected(selectedItemCount: Int)
}
