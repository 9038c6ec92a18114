/*
 * Declares the bookmark operations callers depend on: reading locally stored bookmarks, syncing
 * with optional success and error callbacks, deleting PDF, story or mixed bookmark lists, reading
 * the sort options, and loading or saving the library filter.
 */
package app.domain.interactor

import app.mylibrary.model.Bookmark
import app.mylibrary.model.BookmarkFilter

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

interface BookmarkManager {

    suspend fun getBookmarksLocally(): List<Bookmark>

    fun syncBookmarks(onSuccess: (() -> Unit)?, onError: ((CalnovoException) -> Unit)?)

    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>)

    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>)

    suspend fun deleteAllBookmarks(bookmarks: List<Bookmark>)

    fun getBookmarksSorting(): Array<String>

    fun getMyLibraryBookmarkFilter(): BookmarkFilter

    fun saveMyLibraryBookmarkFilter(bookmarkFilter: BookmarkFilter)
}
