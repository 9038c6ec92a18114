/*
 * Declares what a bookmarks presenter offers on top of Presenter. It reads and replaces the
 * bookmark list, fetches and syncs it, applies sorting and text search, and enters and leaves edit
 * mode. It also deletes a given list, renews using a bookmark and sku, and reacts to a cancelled
 * blocking load.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import reader.presenter.Presenter
import app.mylibrary.model.Bookmark
import app.mylibrary.model.SortingOption

interface BookmarksPresenter : Presenter {
    /**
     * Receives the title's position and text together with the bookmarks grouped under it.
     */
    fun onBookmarkByTitleClicked(titlePosition: Int, title: String, bookmarks: List<Bookmark>)

    fun onBookmarkClicked(bookmark: Bookmark)

    fun getBookmarks(): List<Bookmark>

    fun setBookmarks(bookmarksList: List<Bookmark>)

    fun fetchBookmarks()

    fun onSortingOptionSelected(sortingOption: SortingOption)

    fun searchBookmarksByText(search: String)

    fun onLaunchEditAction()

    fun onExitEditMode()

    fun deleteBookmarks(bookmarks: List<Bookmark>)

    fun renewSubscription(bookmark: Bookmark, sku: String)

    fun onBlockingLoadingCancelled()

    fun syncBookmarks()
}
