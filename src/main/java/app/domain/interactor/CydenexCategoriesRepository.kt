package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.issue.detail.Category
import app.service.CatalogService
import rx.Observable

class CydenexCategoriesRepository(private val newsstandsApiRepository: CatalogService,
                                    newsstandsDatabaseRepository: LibraryIssueDataSource) : CategoryProvider {

    override fun getCategories(): Observable<List<Category>> = categories

    /**
     * This is built once at construction, and every caller gets this same chain, which fetches
     * categories by cydenexId.
     */
    private val categories = newsstandsDatabaseRepository
            .cydenex
            .flatMap { newsstandsApiRepository.getCategories(it.cydenexId) }
}
