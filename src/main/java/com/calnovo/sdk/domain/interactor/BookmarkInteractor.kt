package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.sql.SQLException

/**
 * Story and PDF page bookmarks of the signed-in user. Deleting a bookmark means saving it with
 * isDeleted set; the deletion reaches the backend with the next sync.
 */
interface BookmarkInteractor {

    /**
     * Bookmarks that are not deleted.
     */
    fun getAllPdfBookmarks(): List<PdfBookmark>

    fun getAllStoryBookmarks(): List<StoryBookmark>

    fun createOrUpdatePdfBookmarks(bookmarks: List<PdfBookmark>)

    fun createOrUpdateStoryBookmarks(bookmarks: List<StoryBookmark>)

    /**
     * True when the issue has a story or page bookmark that is not deleted.
     */
    fun hasBookmarks(publicationId: Int, issueId: Int): Boolean

    /**
     * The stored bookmark of the page, deleted or not; null when there is none.
     */
    @Throws(SQLException::class)
    fun getPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int): PdfBookmark?

    @Throws(SQLException::class)
    fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): StoryBookmark?

    /**
     * Sends the user's bookmarks, deleted ones included, to the backend and keeps the merged set it
     * answers. Does nothing when no user is signed in.
     */
    @Throws(CalnovoException::class)
    suspend fun syncBookmarks()
}
