/*
 * Manages the user's library bookmarks: filter preferences, sorting options, deletion, sync and
 * local listing. Listing pulls PDF and story bookmarks from the SDK interactor, looks up each
 * one's library issue row by publication and issue id, then maps both kinds into one Bookmark list
 * with stories first. Deletion runs the other way: mixed Bookmarks are split into new SDK story
 * and PDF objects marked deleted, and each group goes to the SDK. One analytics action per deleted
 * bookmark is then tracked, tagged with the source screen given to the constructor.
 */
package app.domain.interactor

import android.util.SparseArray
import androidx.core.util.Pair
import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.mylibrary.model.Bookmark
import app.mylibrary.model.BookmarkFilter
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapPdfBookmark
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapStoryBookmark
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ConnectivityRepository

/**
 * analyticsSourceScreen is attached to every delete-tracking event as the source screen parameter.
 */
class LibraryBookmarksInteractorImpl(
    private val userManagerRepository: UserPreferencesStore,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val calnovoAnalyticsRepository: Tracker,
    private val configurationRepository: AppConfig,
    private val connectionRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val analyticsSourceScreen: String
) : LibraryBookmarksInteractor {

    override fun saveMyLibraryBookmarkFilter(myLibraryFilters: BookmarkFilter) {
        userManagerRepository.saveMyLibraryBookmarkFilters(myLibraryFilters)
    }

    override fun getMyLibraryBookmarkFilter(): BookmarkFilter = userManagerRepository.getMyLibraryBookmarkFilters()

    override fun getBookmarksSorting(): Array<String> = configurationRepository.bookmarksFilterOptions

    /**
     * Stories are deleted before PDFs. splitBookmarks always builds both lists, so the !! here
     * does not throw. With an empty input both lists are empty and nothing is tracked.
     */
    override suspend fun deleteAllBookmarks(allBookmarks: List<Bookmark>) {
        val bookmarksPair = splitBookmarks(allBookmarks)
        deleteStoryBookmarks(bookmarksPair.first!!)
        deletePdfBookmarks(bookmarksPair.second!!)
    }

    /**
     * Tracking follows the SDK call, so if that call throws, no delete action is recorded; the
     * story variant below keeps the same order.
     */
    override suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>) {
        calnovoSdkInteractor.deletePdfBookmarks(pdfBookmarks)
        trackDeletedPdfBookmarks(pdfBookmarks)
    }

    override suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>) {
        calnovoSdkInteractor.deleteStoryBookmarks(storyBookmarks)
        trackDeletedBookmarks(storyBookmarks)
    }

    /**
     * Without a connection the SDK is never called and onError receives a NetworkError. A null
     * onSuccess is replaced by a no-op, but onError is handed to the SDK as it is, possibly null.
     */
    override fun syncBookmarks(onSuccess: (() -> Unit)?, onError: ((CalnovoException) -> Unit)?) {
        if (connectionRepository.isConnected()) {
            calnovoSdkInteractor.syncBookmarks(onSuccess ?: {}, onError)
        } else {
            onError?.invoke(CalnovoErrorType.NetworkError())
        }
    }

    /**
     * PDF bookmarks are fetched and resolved before story bookmarks, yet mergeBookmarks still puts
     * stories first. Example: 2 stories and 1 PDF give a 3-item list with the stories at indexes 0
     * and 1 and the PDF at index 2.
     */
    override suspend fun getBookmarksLocally(): List<Bookmark> {
        val pdfBookmarks = calnovoSdkInteractor.getPdfBookmarks()
        val pdfBookmarksPairs = mapToPdfLibraryIssueTable(pdfBookmarks)
        val bookmarks = calnovoSdkInteractor.getStoryBookmarks()
        val bookmarksPairs = mapToStoryLibraryIssueTable(bookmarks)
        return mergeBookmarks(bookmarksPairs, pdfBookmarksPairs)
    }

    /**
     * Makes one data-source lookup per bookmark. The value named issueId is the nullable issue
     * row, and it is stored in the pair even when null, so no bookmark is dropped and the input
     * order is kept.
     */
    private fun mapToStoryLibraryIssueTable(bookmarks: List<StoryBookmark>): List<BookmarkIssuePair<StoryBookmark>> {
        val bookmarksPairs = mutableListOf<BookmarkIssuePair<StoryBookmark>>()
        bookmarks.forEach {
            val issueId = newsstandsDatabaseRepository.getLibraryIssueBy(it.publicationId, it.issueId)
            val pairBookmarkIssue = BookmarkIssuePair(it, issueId)
            bookmarksPairs.add(pairBookmarkIssue)
        }

        return bookmarksPairs
    }

    /**
     * Same per-bookmark lookup as the story variant, returning one pair per input bookmark in the
     * same order.
     */
    private fun mapToPdfLibraryIssueTable(pdfBookmarks: List<PdfBookmark>): List<BookmarkIssuePair<PdfBookmark>> {
        val bookmarksPairs = mutableListOf<BookmarkIssuePair<PdfBookmark>>()
        pdfBookmarks.forEach {
            val issueId = newsstandsDatabaseRepository.getLibraryIssueBy(it.publicationId, it.issueId)
            val pairBookmarkIssue = BookmarkIssuePair(it, issueId)
            bookmarksPairs.add(pairBookmarkIssue)
        }

        return bookmarksPairs
    }

    private fun mergeBookmarks(bookmarksPairs: List<BookmarkIssuePair<StoryBookmark>>,
        pdfBookmarksPairs: List<BookmarkIssuePair<PdfBookmark>>): List<Bookmark> {
        val bookmarks = mutableListOf<Bookmark>()

        bookmarksPairs.forEach {
            bookmarks.add(it.storyBookmark.mapStoryBookmark(it.libraryIssueTable))
        }

        pdfBookmarksPairs.forEach {
            // For PDF pairs the generic storyBookmark property holds a PdfBookmark.
            bookmarks.add(it.storyBookmark.mapPdfBookmark(it.libraryIssueTable))
        }

        return bookmarks
    }

    /**
     * Builds fresh SDK objects instead of reusing the Bookmark. Each one is flagged isDeleted =
     * true, and its updatedAt is copied from createdAt.
     */
    private fun splitBookmarks(allBookmarks: List<Bookmark>): Pair<MutableList<StoryBookmark>, MutableList<PdfBookmark>> {
        val storyBookmarks = mutableListOf<StoryBookmark>()
        val pdfBookmarks = mutableListOf<PdfBookmark>()

        allBookmarks.forEach { bookmark ->
            if (bookmark.isPdf()) {
                val pdfBookmark = PdfBookmark()
                pdfBookmark.pdfBookmarkId = bookmark.id
                pdfBookmark.publicationId = bookmark.publicationId
                pdfBookmark.issueId = bookmark.issueId
                // A Bookmark for which isPdf() is true must carry a pdfIndex, or this !! throws a
                // NullPointerException and the whole split fails.
                pdfBookmark.pdfIndex = bookmark.pdfIndex!!
                pdfBookmark.publicationName = bookmark.publicationName
                pdfBookmark.issueName = bookmark.issueName
                pdfBookmark.issueCover = bookmark.issueCover
                pdfBookmark.pdfThumbnail = bookmark.pdfThumbNail
                pdfBookmark.folioNumber = bookmark.folioNumber
                pdfBookmark.updatedAt = bookmark.createdAt
                pdfBookmark.publishDate = bookmark.publishDate
                pdfBookmark.isDeleted = true
                pdfBookmark.ownerId = bookmark.ownerId
                pdfBookmark.fingerprint = bookmark.fingerprint
                pdfBookmarks.add(pdfBookmark)
            } else {
                val storyBookmark = StoryBookmark()
                storyBookmark.bookmarkId = bookmark.id
                storyBookmark.publicationId = bookmark.publicationId
                storyBookmark.issueId = bookmark.issueId
                // Any non-PDF Bookmark must carry a storyId, or this !! throws and no lists are
                // returned.
                storyBookmark.storyId = bookmark.storyId!!
                storyBookmark.storyTitle = bookmark.storyTitle
                storyBookmark.storyThumbnail = bookmark.storyThumbnail
                storyBookmark.issueName = bookmark.issueName
                storyBookmark.issueCover = bookmark.issueCover
                storyBookmark.updatedAt = bookmark.createdAt
                storyBookmark.publishDate = bookmark.publishDate
                storyBookmark.isDeleted = true
                storyBookmark.ownerId = bookmark.ownerId
                storyBookmark.fingerprint = bookmark.fingerprint
                storyBookmarks.add(storyBookmark)
            }
        }
        // Stories go first and PDFs second, matching how deleteAllBookmarks reads first and
        // second.
        return Pair(storyBookmarks, pdfBookmarks)
    }

    /**
     * Sends one analytics action per bookmark, so deleting 3 stories sends 3 actions.
     */
    private fun trackDeletedBookmarks(storyBookmarks: List<StoryBookmark>) {
        storyBookmarks.forEach { bookmark ->
            val trackParams = bookmark.createTrackingParamsFrom()
            calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_delete_article_bookmark, trackParams)
        }
    }

    private fun trackDeletedPdfBookmarks(pdfBookmarks: List<PdfBookmark>) {
        pdfBookmarks.forEach { pdfBookmark ->
            val trackParams = pdfBookmark.createTrackingParamsFrom()
            calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_delete_pdf_bookmark, trackParams)
        }
    }

    /**
     * The SparseArray keys are string resource ids. Story events carry the article id, while PDF
     * events carry pdfIndex as the page number.
     */
    private fun StoryBookmark.createTrackingParamsFrom() = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, publicationId.toString())
        put(R.string.an_param_issue_id, issueId.toString())
        put(R.string.an_param_article_id, storyId.toString())
        put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
    }

    private fun PdfBookmark.createTrackingParamsFrom() = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, publicationId.toString())
        put(R.string.an_param_issue_id, issueId.toString())
        put(R.string.zsdk_an_param_page_number, pdfIndex.toString())
        put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
    }

    /**
     * T is the bookmark type, so storyBookmark may hold a PdfBookmark. libraryIssueTable is null
     * when the lookup found no row.
     */
    private inner class BookmarkIssuePair<out T>(val storyBookmark: T, val libraryIssueTable: LibraryIssueTable?)
}
