package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.domain.model.NewsstandInfo
import app.remote.dto.CompactList
import app.service.CatalogService
import rx.Observable

class CydenexCompactIssueList(newsstandsApiRepository: CatalogService,
                                newsstandsDatabaseRepository: LibraryIssueDataSource)
    : BaseCydenexInteractor<CompactList<List<CompactList<Any>>>>(newsstandsApiRepository,
        newsstandsDatabaseRepository) {

    /**
     * The stored cydenex is read first and the list is fetched for its id. On error the whole
     * chain resubscribes up to three more times, so the cydenex is read again each time.
     */
    override fun execute(issueListIdentifier: String, page: Int, campaignCode: String,
                         sortBy: String?): Observable<CompactList<List<CompactList<Any>>>> =
        newsstandsDatabaseRepository.cydenex.flatMap { cydenex ->
            getCompactList(cydenex, issueListIdentifier, page, campaignCode, sortBy)
        }.retry(3L)

    private fun getCompactList(cydenex: NewsstandInfo, issueListIdentifier: String, page: Int,
                               campaignCode: String,
                               sortBy: String?): Observable<CompactList<List<CompactList<Any>>>> {

        // A null sortBy picks the overload with no sort argument. Otherwise sortBy is passed
        // through unchanged.
        val finalSortBy = if (sortBy == null) {
            newsstandsApiRepository.getCompactList(cydenex.cydenexId, issueListIdentifier,
                    page, campaignCode)
        } else {
            newsstandsApiRepository.getCompactList(cydenex.cydenexId, issueListIdentifier,
                    page, campaignCode, sortBy)
        }
        return finalSortBy
    }
}
