/*
 * Keeps each user's story and PDF bookmarks in the database. Reads drop soft-deleted rows, and
 * writes upsert mapped rows. Sync sends every local row to the backend, then rewrites the user's
 * rows from the merged answer. The list, write and sync methods run their database work through
 * database, which turns SQLException into InternalError. The two single lookups let SQLException
 * through, as their interface declares. userRepository.userId is read again on each call, so the
 * results follow whoever is signed in at that moment.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.data.webservice.model.extractData
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.database.mapper.BookmarkMapper
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.BookmarksSyncDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.http.common.gateway.api.executeApiCall
import java.sql.SQLException

/**
 * Bookmarks are stored per user in the database and merged with the backend on sync. Database
 * failures are reported as InternalError.
 */
class BookmarkInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val userRepository: UserRepository,
    private val calnovoApi: CalnovoApi
) : BookmarkInteractor {

    /**
     * Rethrows only SQLException, as InternalError with the original as its cause; a null message
     * falls back to the fixed text, and any other exception passes through unchanged.
     */
    private fun <T> database(action: () -> T): T =
        try {
            action()
        } catch (e: SQLException) {
            throw CalnovoErrorType.InternalError(e.message ?: "Bookmarks database error", e)
        }

    /**
     * Soft-deleted rows stay in the table until the next sync, so the deletion can be sent; they
     * are filtered out here.
     */
    override fun getAllPdfBookmarks(): List<PdfBookmark> = database {
        databaseRepository.getPdfBookmarks(userRepository.userId)
            .filter { !it.isDeleted }
            .map(BookmarkMapper::toPdfBookmark)
    }

    override fun getAllStoryBookmarks(): List<StoryBookmark> = database {
        databaseRepository.getStoryBookmarks(userRepository.userId)
            .filter { !it.isDeleted }
            .map(BookmarkMapper::toStoryBookmark)
    }

    /**
     * Upserts the bookmarks one at a time in list order; an empty list does nothing.
     */
    override fun createOrUpdatePdfBookmarks(bookmarks: List<PdfBookmark>) = database {
        bookmarks.forEach { databaseRepository.createOrUpdatePdfBookmark(BookmarkMapper.toPdfBookmarksTable(it)) }
    }

    override fun createOrUpdateStoryBookmarks(bookmarks: List<StoryBookmark>) = database {
        bookmarks.forEach { databaseRepository.createOrUpdateStoryBookmark(BookmarkMapper.toStoryBookmarksTable(it)) }
    }

    /**
     * Story bookmarks are checked first; the page bookmarks are read only when no live story
     * bookmark of the issue matched, because || stops at the first true.
     */
    override fun hasBookmarks(publicationId: Int, issueId: Int): Boolean = database {
        val ownerId = userRepository.userId
        databaseRepository.getStoryBookmarks(ownerId).any {
            !it.isDeleted && it.publicationId == publicationId && it.issueId == issueId
        } || databaseRepository.getPdfBookmarks(ownerId).any {
            !it.isDeleted && it.publicationId == publicationId && it.issueId == issueId
        }
    }

    /**
     * Not wrapped in database, so SQLException reaches the caller as declared; a soft-deleted
     * bookmark is returned too.
     */
    override fun getPdfBookmark(publicationId: Int, issueId: Int, pageIndex: Int): PdfBookmark? =
        databaseRepository.getPdfBookmark(userRepository.userId, publicationId, issueId, pageIndex)
            ?.let(BookmarkMapper::toPdfBookmark)

    override fun getStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): StoryBookmark? =
        databaseRepository.getStoryBookmark(userRepository.userId, publicationId, issueId, storyId)
            ?.let(BookmarkMapper::toStoryBookmark)

    /**
     * The stored bookmarks of the user are replaced by the merged set only after the backend
     * answered, so a failed call leaves them as they were.
     */
    override suspend fun syncBookmarks() {
        // An id of zero or below means nobody is signed in, and the sync returns without touching
        // the database or the network.
        val ownerId = userRepository.userId
        if (ownerId <= 0) {
            return
        }
        // Soft-deleted rows are sent as well, since they are not filtered here, so the backend
        // learns of the deletions.
        val localBookmarks = database {
            BookmarksSyncDto(
                storyBookmarks = databaseRepository.getStoryBookmarks(ownerId).map(BookmarkMapper::toStoryBookmark),
                pdfBookmarks = databaseRepository.getPdfBookmarks(ownerId).map(BookmarkMapper::toPdfBookmark)
            )
        }
        val mergedBookmarks = executeApiCall { calnovoApi.syncBookmarks(ownerId, localBookmarks).extractData() }
        database {
            // Clears all of the user's rows before writing the merged set. Each mapped row gets id
            // 0 and the signed-in user's ownerId, so no written row keeps an id or owner taken
            // from the backend answer.
            databaseRepository.deleteBookmarks(ownerId)
            mergedBookmarks.storyBookmarks.forEach {
                databaseRepository.createOrUpdateStoryBookmark(
                    BookmarkMapper.toStoryBookmarksTable(it).apply { id = 0; this.ownerId = ownerId })
            }
            mergedBookmarks.pdfBookmarks.forEach {
                databaseRepository.createOrUpdatePdfBookmark(
                    BookmarkMapper.toPdfBookmarksTable(it).apply { id = 0; this.ownerId = ownerId })
            }
        }
    }
}
