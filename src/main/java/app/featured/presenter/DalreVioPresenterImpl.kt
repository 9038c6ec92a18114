/*
 * Loads paged article lists through LatestNewsInteractor, converts them to StoryView items and
 * pushes them to the view, and opens tapped stories through CalnovoSdkInteractor.
 * getExploreContent requests page nextPageNum of storyListIdentifier and shows loading until the
 * first emission or an error. The page advances only when the request completes after a non-empty
 * result. A click opens the story as an issue article when it has a related issue, otherwise by
 * its URL, behind a blocking progress. Every subscription goes through addSubscription, so
 * onLoadingCancelled can drop them all with unSubscribeRX.
 */
package app.featured.presenter

import app.domain.interactor.LatestNewsInteractor
import app.domain.interactor.CalnovoSdkInteractor
import app.featured.contract.DalreVioPresenter
import app.featured.contract.DalreVioView
import app.featured.model.StoryView
import app.navigation.Navigator
import app.remote.dto.Article
import app.ui.util.isNetworkError
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class DalreVioPresenterImpl constructor(
    private val contractView: DalreVioView,
    private val dalreVioInteractor: LatestNewsInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val navigator: Navigator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), DalreVioPresenter {

    /**
     * Starts at 1 and is only incremented in the onCompleted handler of getExploreContent.
     */
    override var nextPageNum = 1
    override var storyListIdentifier = "storefront_list_08"

    override fun clickOnStoryItem(storyView: StoryView) {
        dalreVioInteractor.trackClickOnLatestNewsArticle(storyView.title)
        if (storyView.relatedIssue != null) {
            openFeaturedArticle(storyView.relatedIssue!!.id, storyView)
        } else {
            openExternalUrl(storyView.title, storyView)
        }
    }

    override fun getExploreContent() {
        // The lambdas below capture this value, and it holds the size of the latest emitted list.
        // A null emission keeps the earlier size, so the last non-null list decides whether the
        // page advances.
        var resultSize = 0
        // When the interactor reports latest news as available, only the first page is ever
        // fetched. For example, with nextPageNum at 2 the call returns here without showing
        // progress.
        if (dalreVioInteractor.latestNewsArticlesAvailable() && nextPageNum > 1)
            return
        showProgress()
        val observable = dalreVioInteractor
            .getArticlesContent(storyListIdentifier, nextPageNum)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

        addSubscription(observable.subscribeBy(
            onNext = { list ->
                list?.let { resultSize = it.size }
                showResultsInView(list)
                hideProgress()
            },
            onError = {
                showError(it)
                hideProgress()
            },
            onCompleted = {
                // Only advance the page when the last request returned items
                if (resultSize > 0) {
                    // For example, a first page of 10 items moves nextPageNum to 2. An empty
                    // second page leaves it at 2, so the next call asks for page 2 again. An error
                    // skips onCompleted, so the page also stays the same.
                    nextPageNum++
                }
            }
        ))
    }

    override fun onLoadingCancelled() {
        unSubscribeRX()
    }

    override fun trackScreen() {
        if (dalreVioInteractor.latestNewsArticlesAvailable()) {
            dalreVioInteractor.trackLatestNewsScreen()
        } else {
            // This uses the literal rather than storyListIdentifier, so changing the identifier
            // does not change the tracked screen name.
            dalreVioInteractor.trackScreen("storefront_list_08")
        }
    }

    override fun trackClickOnArticle(
        storyView: StoryView,
        position: Int,
        listName: String,
        sourceScreen: String
    ) {
        // Stories without a related issue are not tracked, because the tracking ids come from that
        // issue.
        storyView.relatedIssue?.let {
            dalreVioInteractor.trackClickOnArticle(
                it.publicationId.toString(),
                it.id.toString(),
                storyView.id.toString(),
                position,
                listName,
                sourceScreen
            )
        }
    }

    private fun openExternalUrl(title: String, storyView: StoryView) {
        contractView.showBlockingProgress()

        val observable = calnovoSdkInteractor
            .openExternalArticle(title, storyView.storyUrl, storyView.author)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)

        addSubscription(observable.subscribeBy(
            onNext = {
                contractView.hideBlockingProgress()
            },
            onError = {
                contractView.hideBlockingProgress()
                onStoryRequestError(storyView, it)
            }
        ))
    }

    private fun openFeaturedArticle(issueId: Int, storyView: StoryView) {
        contractView.showBlockingProgress()

        val observable = calnovoSdkInteractor
            .openFeaturedArticle(issueId, storyView.id)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)

        addSubscription(observable.subscribeBy(
            onNext = {
                contractView.hideBlockingProgress()
            },
            onError = {
                contractView.hideBlockingProgress()
                onStoryRequestError(storyView, it)
            }
        ))
    }

    /**
     * Story-open failures go to story-specific view callbacks with the StoryView, unlike list-load
     * failures, which use the generic ones in showError.
     */
    private fun onStoryRequestError(storyView: StoryView, error: Throwable) {
        if (isNetworkError(error)) {
            contractView.onGetStoryNetworkError(storyView, error)
        } else {
            contractView.onGetStoryUnexpectedError(storyView, error)
        }
    }

    private fun showResultsInView(list: List<Article>) {
        val storyViewList =
            NewsstandsConverter.transformDalreVioList(list)

        // nextPageNum is not advanced until completion, so an empty first page shows the empty
        // state. An empty later page is still passed to showData.
        if (storyViewList.isEmpty() && nextPageNum == 1) {
            contractView.showEmptyData()
        } else {
            contractView.showData(storyViewList)
        }
    }

    /**
     * List-load failures use the generic network and unexpected-error callbacks inherited from the
     * view's error interface.
     */
    private fun showError(error: Throwable) {
        when {
            isNetworkError(error) -> contractView.onNetworkError()
            else -> contractView.onUnexpectedError()
        }
    }

    private fun showProgress() {
        contractView.showLoading()
    }

    private fun hideProgress() {
        contractView.hideLoading()
    }
}
