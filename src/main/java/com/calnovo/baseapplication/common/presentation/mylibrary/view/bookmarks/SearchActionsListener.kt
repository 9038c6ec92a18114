/*
 * Single callback, raised from SearchViewHelper when the library search item collapses.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

interface SearchActionsListener {
    fun onMyLibrarySearchViewCollapsed()
}
