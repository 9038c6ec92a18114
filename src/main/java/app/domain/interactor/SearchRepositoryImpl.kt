package app.domain.interactor

import app.data.network.api.mapSearchPublications
import app.data.network.api.mapSearchStories
import app.service.CatalogService
import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.issue.detail.IssueView as IssueView2
import app.featured.model.StoryView
import rx.Observable

class SearchRepositoryImpl(
   private val newsstandsApiRepository: CatalogService,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val configurationRepository: AppConfig
) : SearchRepository {

    /**
     * Any option other than "articles" becomes a publication option, so unknown values are never
     * dropped.
     */
    override fun getSearchOptions(): Observable<List<Outcome>> = Observable
        .from(configurationRepository.searchOptions())
        .flatMap { option ->
            Observable.just(
                when (option) {
                    "articles" -> Outcome.ArticleOption
                    else -> Outcome.PublicationOption
                }
            )
        }.toList()

    // Runs the request for the current cydenex, maps the result and retries on failure
    private fun <T, U> search(
        request: (Int) -> Observable<T>,
        mapper: (T) -> U
    ): Observable<U> =
        newsstandsDatabaseRepository.cydenex
            .flatMap { request(it.cydenexId) }
            .map(mapper)
            .retry(3)

    /**
     * retry(3) resubscribes the whole chain, including the cydenex lookup: one try plus three
     * retries before the error propagates.
     */
    override fun searchPublications(searchQuery: String): Observable<List<IssueView2>> =
        search(
            { newsstandsApiRepository.searchPublications(it, searchQuery) },
            { data -> mapSearchPublications(data) }
        )

    /**
     * Stories share the same cydenex lookup and retry rule and use the story mapper.
     */
    override fun searchStories(searchQuery: String): Observable<List<StoryView>> =
        search(
            { newsstandsApiRepository.searchStories(it, searchQuery) },
            { data -> mapSearchStories(data) }
        )
}
