/*
 * Runs a text search through an injected function and shows the results on a generic results view.
 * The query is remembered so that a click on a result can be reported to the tracker before
 * navigating to the issue detail. search shows loading, subscribes with the work on
 * subscribeOnScheduler and the callbacks on observeOnScheduler, and sets resultsCount from each
 * emission or back to 0 on error.
 */
package app.presentation.search

import android.util.SparseArray
import android.view.View
import app.issue.detail.IssueView as IssueView2
import app.navigation.Navigator
import app.search.view.ArticleSearchView
import app.search.view.SearchPresenter
import app.search.view.SearchResultsView
import app.tracking.api.Tracker
import app.ui.util.handleRetrofitException
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import reader.presenter.BasePresenter
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class SearchItemsPresenter<T>(
        private val view: SearchResultsView<T>,
        private val searchItemsMethod: (String) -> Observable<List<T>>,
        private val navigator: Navigator,
        private val calnovoAnalyticsRepository: Tracker,
        observeOnScheduler: Scheduler,
        subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
        SearchPresenter {
    /**
     * This is null until the first search, and onClickItem reports whatever the latest search
     * stored.
     */
    private var currentSearchString: String? = null

    /**
     * This holds the size of the latest emitted result list, for example 5 after a list of five
     * results, and becomes 0 after an error.
     */
    override var resultsCount: Int = 0

    override fun onClickItem(
            viewClicked: View,
            item: IssueView2,
            sourceScreen: String,
            cardPosition: Int,
            trackingListType: String
    ) {
        // Keys are string resource ids and values are the tracked values. A cardPosition of 3 is
        // stored as the text "3", and the keyword is null if no search has run yet.
        val params = SparseArray<String>().also {
            it.put(R.string.an_param_keyword, currentSearchString)
            it.put(R.string.an_param_card_pos, cardPosition.toString())
            it.put(R.string.an_param_result_type, trackingListType)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_search_results, params)
        navigator.navigateToIssueDetail(viewClicked, item, sourceScreen)
    }

    /**
     * The query is stored before the search starts, so a click during loading already reports the
     * new keyword.
     */
    override fun search(searchQuery: String) {
        currentSearchString = searchQuery
        view.showLoading()
        view.hideEmptyView()
        // Loading is shown and the empty view hidden before subscribing. Both callbacks then hide
        // loading, and an empty result list on an ArticleSearchView also triggers showArticles.
        addSubscription(searchItemsMethod.invoke(searchQuery)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                        onNext = { results ->
                            resultsCount = results.size
                            view.hideLoading()
                            view.showSearchResults(results)
                            if (results.isEmpty() && view is ArticleSearchView) {
                                (view as ArticleSearchView).showArticles()
                            }
                        },
                        onError = { throwable ->
                            view.hideLoading()

                            if (throwable is RetrofitException) {
                                // Client-not-authorised errors and other IO failures both show the
                                // generic error, and only network errors show the network message.
                                throwable.handleRetrofitException(
                                        onClientIsNotAutorizedError = { _, _ ->
                                            view.onUnexpectedError()
                                        },
                                        onAnyIoException = view::onUnexpectedError,
                                        onAnyNetworkError = view::onNetworkError
                                )
                            } else {
                                // Any throwable that is not a RetrofitException shows the generic
                                // error.
                                view.onUnexpectedError()
                            }

                            resultsCount = 0
                        }
                ))
    }
}
