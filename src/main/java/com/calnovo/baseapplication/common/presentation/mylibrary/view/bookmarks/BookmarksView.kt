/*
 * Screen-side contract for bookmarks, combining the loading, library-base and empty-view
 * interfaces. The view hands its bookmarks and optional publication id to a presenter and receives
 * rendering calls back. These cover showing or clearing bookmarks with a view type, edit mode,
 * blocking loading, empty and error states, and checkout or offline messages.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import app.mylibrary.model.Bookmark
import com.calnovo.baseapplication.common.presentation.common.view.BaseEmptyView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryBaseView

interface BookmarksView : LoadingView, LibraryBaseView, BaseEmptyView {
    fun getBookmarks(): List<Bookmark>

    /**
     * May return null, so callers must handle the case with no publication id.
     */
    fun getBookmarkPublicationIdToShow(): Int?

    fun showBookmarks(bookmarks: List<Bookmark>, viewType: BookmarksFragment.ViewType)

    /**
     * Takes the list position of the deleted item.
     */
    fun showDeletionSucceed(position: Int)

    fun onEnterEditMode()

    fun onExitEditMode()

    fun clear()

    fun refreshAvailableActions()

    fun hideBlockingLoading()

    fun showBlockingLoading()

    fun showCheckoutExpiredMessage(bookmark: Bookmark)

    fun showNoBookmarksResult()

    fun showErrorView(throwable: Throwable)

    /**
     * Reports whether the view is showing bookmarks for a single publication.
     */
    fun isPublicationBookmarkMode(): Boolean

    fun showUserOfflineForReadingACheckoutError()

    fun hideEmptyView()

    fun showEmptyView()
}
