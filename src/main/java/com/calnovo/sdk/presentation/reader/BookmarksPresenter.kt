/*
 * Keeps the bookmark rules shared by the reader presenters. A lookup runs on the calling thread
 * and can throw SQLException, which the subclass must handle. A write stamps updatedAt on the
 * calling thread, then saves on the io dispatcher in a fresh coroutine scope, so the caller never
 * waits and never sees a save failure.
 */
package com.calnovo.sdk.presentation.reader

import android.util.Log
import app.coroutines.CoroutineDispatchers
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.sql.SQLException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the reader presenters that bookmark stories or PDF pages. Lookups run on the caller's
 * thread; saves run on the io dispatcher and only log their failures. Removing a bookmark saves it
 * with the deleted flag the caller has set.
 */
abstract class BookmarksPresenter(
    private val bookmarkInteractor: BookmarkInteractor,
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * A missing bookmark and one flagged deleted both count as not bookmarked.
     */
    @Throws(SQLException::class)
    protected fun isStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): Boolean =
        getBookmarkStory(publicationId, issueId, storyId)?.let { !it.isDeleted } ?: false

    @Throws(SQLException::class)
    protected fun getBookmarkStory(publicationId: Int, issueId: Int, storyId: Int): StoryBookmark? =
        bookmarkInteractor.getStoryBookmark(publicationId, issueId, storyId)

    /**
     * Creating and removing save the same way; only the isDeleted flag the caller set beforehand
     * tells them apart.
     */
    protected fun createStoryBookmark(storyBookmark: StoryBookmark) {
        storyBookmark.updatedAt = Date()
        // The interactor takes lists, so the single bookmark is wrapped in a one-element list.
        save { bookmarkInteractor.createOrUpdateStoryBookmarks(listOf(storyBookmark)) }
    }

    protected fun removeStoryBookmark(storyBookmark: StoryBookmark) {
        storyBookmark.updatedAt = Date()
        save { bookmarkInteractor.createOrUpdateStoryBookmarks(listOf(storyBookmark)) }
    }

    /**
     * Same rule as stories: false when the row is missing or flagged deleted.
     */
    @Throws(SQLException::class)
    protected fun isPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int): Boolean =
        getBookmarkPdf(publicationId, issueId, pageIndex)?.let { !it.isDeleted } ?: false

    @Throws(SQLException::class)
    protected fun getBookmarkPdf(publicationId: Int, issueId: Int, pageIndex: Int): PdfBookmark? =
        bookmarkInteractor.getPdfBookmark(publicationId, issueId, pageIndex)

    protected fun createPdfBookmark(pdfBookmark: PdfBookmark) {
        pdfBookmark.updatedAt = Date()
        save { bookmarkInteractor.createOrUpdatePdfBookmarks(listOf(pdfBookmark)) }
    }

    protected fun removePdfBookmark(pdfBookmark: PdfBookmark) {
        pdfBookmark.updatedAt = Date()
        save { bookmarkInteractor.createOrUpdatePdfBookmarks(listOf(pdfBookmark)) }
    }

    /**
     * Each call launches its own coroutine, so rapid toggles of the same bookmark may be saved in
     * any order.
     */
    private fun save(action: () -> Unit) {
        CoroutineScope(dispatchers.io).launch {
            try {
                action()
            } catch (e: CalnovoException) {
                Log.e(LOG_TAG, "Bookmark not saved", e)
            }
        }
    }

    private companion object {
        const val LOG_TAG = "BookmarksPresenter"
    }
}
