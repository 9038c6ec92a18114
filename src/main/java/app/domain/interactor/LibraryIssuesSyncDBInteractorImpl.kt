/*
 * Fetches a page of library issues for a publication and applies each item to the local database
 * and to downloaded content. Items whose checkout is no longer active are removed. Items with
 * entitlement status 3 are marked and their content deleted. Every other item is inserted. The
 * resulting Observable<Boolean> emits true only when the page held at least 100 non-null items,
 * and false otherwise.
 */
package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.issue.IssueLibraryManager
import app.remote.dto.LibraryIssue
import app.service.CatalogService
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueItemDto
import java.sql.SQLException
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.lang.kotlin.toSingle

class LibraryIssuesSyncDBInteractorImpl(
    private val newsstandsApiRepository: CatalogService,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val sdkRepository: IssueLibraryManager
) : LibraryIssuesSyncDBInteractor {

    /**
     * newerThan, limit and requestStartDate are passed to the catalog request unchanged. The
     * request is retried up to three times on error.
     */
    override fun syncLibraryIssuesDBObservable(
        publicationId: Int,
        newerThan: Long?,
        limit: Int,
        requestStartDate: String
    ): Observable<Boolean> =
        newsstandsApiRepository
            .getLibraryIssues(publicationId, newerThan, limit, requestStartDate)
            .retry(3L)
            .flatMap { dataLibrary ->
                if (dataLibrary.isNullOrEmpty()) {
                    // A null or empty response emits false without touching the database.
                    Observable.just(false)
                } else {
                    // Null entries are dropped first, so the size check in updateDB counts only
                    // non-null items.
                    updateDB(dataLibrary.filterNotNull())
                }
            }

    /**
     * Each item's update runs through flatMap, so updates may interleave. toList waits for all of
     * them and an error in any one fails the whole stream. The per-item results are ignored: 100
     * items emit true, 99 emit false.
     */
    private fun updateDB(dataLibrary: List<LibraryIssue>): Observable<Boolean> =
        Observable.just(dataLibrary)
            .flatMapIterable { it }
            .flatMap { updateLibraryIssueDB(it) }
            .toList()
            .flatMap { if (dataLibrary.size < 100) Observable.just(false) else Observable.just(true) }

    private fun updateLibraryIssueDB(libraryIssueItemDto: LibraryIssue): Observable<Boolean> {
        val checkout = libraryIssueItemDto.checkout
        return when {
            // Takes precedence over the entitlement case. It applies when the item is flagged as a
            // checkout and its checkout is false or null.
            checkout != null && libraryIssueItemDto.isCheckout && checkout.isCheckedOut != true ->
                removeLibraryIssueObservable(libraryIssueItemDto)

            // Status 3 is written to the database, then the SDK deletes the issue.
            libraryIssueItemDto.entitlement?.status == 3 ->
                newsstandsDatabaseRepository.updateEntitlementStatus(
                    libraryIssueItemDto.publication?.id ?: 0,
                    libraryIssueItemDto.id,
                    3
                ).flatMap { sdkRepository.deleteIssue(libraryIssueItemDto.id, true) }
                    .onErrorResumeNext {
                        // If the status update or issue deletion fails, the issue's bookmarks are
                        // removed instead, blocking the current thread, and the item still emits
                        // true.
                        runBlocking {
                            removeBookmarks(libraryIssueItemDto.publication?.id ?: 0, libraryIssueItemDto.id)
                        }.toSingle().flatMapObservable {
                            Observable.just(true)
                        }
                    }

            else -> {
                // Every remaining item is mapped to a database entity and inserted.
                newsstandsDatabaseRepository.insertLibraryIssue(
                    mapLibraryIssueItemDto(libraryIssueItemDto)
                )
            }
        }
    }

    @Throws(SQLException::class)
    private fun removeLibraryIssueObservable(
        libraryIssueItemDto: LibraryIssue
    ) =
        newsstandsDatabaseRepository.removeLibraryIssue(
            libraryIssueItemDto.publication?.id ?: 0,
            libraryIssueItemDto.id
        ).flatMap { success ->
            deleteDownloadedIssue(success, libraryIssueItemDto.id)
        }

    /**
     * Deletes downloaded content only when the database removal reported success and the manager
     * has information for the issue. Otherwise it emits true without deleting.
     */
    private fun deleteDownloadedIssue(deleteIssue: Boolean, issueId: Int) =
        if (deleteIssue && sdkRepository.getIssueInformation(issueId) != null) {
            sdkRepository.deleteIssues(listOf(issueId), true)
        } else {
            Observable.just(true)
        }

    /**
     * Loads all story and PDF bookmarks, keeps those matching both publication and issue ids, and
     * deletes them.
     */
    private suspend fun removeBookmarks(publicationId: Int, issueId: Int) {
        val storyBookmarks = sdkRepository.getStoryBookmarks().filter { it.publicationId == publicationId && it.issueId == issueId }
        sdkRepository.deleteStoryBookmarks(storyBookmarks)

        val pdfBookmarks = sdkRepository.getPdfBookmarks().filter { it.publicationId == publicationId && it.issueId == issueId }
        sdkRepository.deletePdfBookmarks(pdfBookmarks)
    }
}
