/*
 * Sets up the search results screen. It picks which result panes to show from the repository's
 * search options, sets the minimum query length to 2, and chooses a no-results or results-found
 * state from the view's publication and story counts.
 */
package app.presentation.search

import app.domain.interactor.Outcome as SearchOption
import app.domain.interactor.SearchRepository
import app.search.view.SearchResultsContract
import app.search.view.SearchResultsView2
import app.ui.util.subscribeErrorSafe
import reader.presenter.BasePresenter
import rx.Scheduler

class SearchResultsPresenter(
        private val searchView: SearchResultsView2,
        private val searchResultsInteractor: SearchRepository,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
        SearchResultsContract {
    override fun configureScreen() {
        searchResultsInteractor.getSearchOptions()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeErrorSafe(onNext = { options ->
                    if (options.size == 1) {
                        // Any single option other than PublicationOption shows articles only.
                        if (options[0] == SearchOption.PublicationOption) {
                            searchView.showOnlyPublications()
                        } else {
                            searchView.showOnlyArticles()
                        }
                    } else {
                        searchView.showAllScreens()
                    }

                })
    }

    override val minimumSearchLength: Int
        get() = 2

    override fun onResultsShown() {
        with(searchView) {
            // Results count as found if either count is non-zero. For example, 0 publications and
            // 3 stories shows results found.
            if (publicationResults == 0 && storiesResults == 0) {
                showNoResultsFound()
            } else {
                showResultsFound()
            }
        }
    }
}
