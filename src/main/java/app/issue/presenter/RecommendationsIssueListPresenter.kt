/*
 * Presents a paged list of recommended issues for one publication and tracks clicks on
 * recommendations. The page counter and view helpers come from the base issue-list presenter. Each
 * request for the next page fetches recommendations for the current page number, converts them to
 * issue views, shows them and only then advances the counter. Requests stop once the page limit is
 * reached. Missing or empty results hide progress without advancing, and errors go to the base
 * error handler.
 */
package app.issue.presenter

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.ObservableExecutor
import app.domain.interactor.RecommendationTracker
import app.issue.detail.IssueView as IssueView2
import app.issue.detail.view.IssueListView
import app.navigation.Navigator
import app.remote.dto.PublicationIssue
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import javax.inject.Inject
import rx.Scheduler

class RecommendationsIssueListPresenter @Inject constructor(
    private val recommendationsInteractor: RecommendationTracker,
    private val view: IssueListView,
    baseIssueListInteractor: ObservableExecutor<List<PublicationIssue>>,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseIssueListPresenter<List<PublicationIssue>>(
    view,
    baseIssueListInteractor,
    observeOnScheduler,
    subscribeOnScheduler,
    navigator
) {

    // Recommendations are loaded in pages of 25, up to 100 in total.
    private val areMaximumRecommendationsReached: Boolean
        get() = nextPageNum * 25 >= 100

    override fun getNextPageIssueList() {
        if (!areMaximumRecommendationsReached) {
            getRecommendations()
        }
    }

    /**
     * Fire-and-forget tracking with no success or error handler; a null scenario id is sent
     * through orEmpty rather than as null.
     */
    fun recClickEvent(scenarioId: String?, publicationId: Int, recId: Int?) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackRecClickEvent(
                    scenarioId = scenarioId.orEmpty(),
                    publicationId = publicationId,
                    recId = recId
                )
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun getRecommendations() {
        showLoadingDependingOn(nextPageNum)

        // publicationListIdentifier must parse as an Int, because toInt throws on any other text.
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.getRecommendations(
                    publicationId = publicationListIdentifier.toInt(),
                    pageSize = 25,
                    currentPage = nextPageNum,
                    recommendationSource = "A_MAIN_RECO"
                )?.let { publicationIssues ->
                    mapResponse(
                        data = publicationIssues
                    )
                }
            },
            onSuccess = { data ->
                if (!data.isNullOrEmpty()) {
                    showData(data)
                    // The counter advances only after a non-empty page, so an empty or failed page
                    // is requested again with the same number. Once the counter reaches 4, 4 × 25
                    // = 100 and getNextPageIssueList does nothing.
                    nextPageNum++
                } else {
                    hideProgress()
                }
            },
            onError = { error ->
                onRetrieveIssuesError(
                    error
                )
                hideProgress()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Uses the shared newsstand converter; getRecommendations calls this inside the coroutine, so
     * onSuccess already receives issue views.
     */
    override fun mapResponse(data: List<PublicationIssue>): List<IssueView2> {
        return NewsstandsConverter.transformPublicationIssueList(data)
    }
}
