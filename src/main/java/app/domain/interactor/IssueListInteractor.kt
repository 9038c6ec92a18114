package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.remote.dto.CategoryIssue
import app.service.CatalogService

import rx.Observable

/**
 * Each page request looks up the current cydenex id first, so a cydenex change takes effect on
 * the next call.
 */
class IssueListInteractor(newsstandsApiRepository: CatalogService, newsstandsDatabaseRepository: LibraryIssueDataSource)
    : BaseCydenexInteractor<List<CategoryIssue>>(newsstandsApiRepository, newsstandsDatabaseRepository) {

    /**
     * retry(3) resubscribes the whole chain, including the cydenex lookup, so a failing call can
     * make up to four attempts.
     */
    override fun execute(issueListIdentifier: String, page: Int, campaignCode: String, extra: String?): Observable<List<CategoryIssue>> {
        return newsstandsDatabaseRepository.cydenex
                .flatMap { cydenexInfo -> newsstandsApiRepository.getCategoryIssueList(cydenexInfo.cydenexId, issueListIdentifier, page) }
                .map { issues -> issues  }
                .retry(3)
    }

}
