/*
 * Loads an issue's table of contents and opens single stories through RxJava chains on the
 * injected schedulers, sending results and errors to TocView. Each chain is handed to
 * addSubscription from BasePresenter. Load errors go through handleError, while story-opening
 * errors use an inline check. Click and screen tracking go to the same repository that supplies
 * the list.
 */
package app.issue.presenter

import app.domain.interactor.IssueTocRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.issue.detail.view.TocListPresenterContract
import app.issue.detail.view.TocView
import app.ui.util.handleRetrofitException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

/**
 * Both schedulers go to BasePresenter. The chains below use them as observeOnScheduler and
 * subscribeOnScheduler.
 */
class TocListPresenter(
    private val view: TocView,
    private val tocListInteractor: IssueTocRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BasePresenter(observeScheduler, subscribeScheduler),
    TocListPresenterContract {

    /**
     * Shows the loader, then subscribes. Each emission replaces the list and hides the loader, and
     * on error the loader is hidden before handleError runs.
     */
    override fun getIssueTocInformationList(issueId: Int) {
        view.showLoading()

        // subscribeOn sets where the repository work starts. observeOn sets where onNext and
        // onError run.
        val observable = tocListInteractor.getIssueTocInformationList(issueId)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)

        // Nothing cancels an earlier request, so calling this twice starts two independent loads.
        addSubscription(
            observable.subscribeBy(
                onNext = {
                    view.showTocList(it)
                    view.hideLoading()
                },
                onError = {
                    view.hideLoading()
                    handleError(it)
                }
            )
        )
    }

    /**
     * Uses the progress indicator rather than the list loader.
     */
    override fun openStory(
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    ) {
        view.showProgressLoading()
        // Only the three ids go into the open call. listName, position and sourceScreen feed
        // tracking alone.
        val observable = calnovoSdkInteractor.openStoryById(publicationId, issueId, storyId)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)

        addSubscription(
            observable.subscribeBy(
                onNext = { view.hideProgressLoading() },
                onError = {
                    view.hideProgressLoading()
                    if (it is RetrofitException) {
                        // The network kind of a RetrofitException gets its own message
                        if (it.kind == RetrofitException.Kind.NETWORK) view.onNetworkError() else view.onUnexpectedError()
                    } else {
                        // Any Throwable other than a RetrofitException counts as unexpected.
                        view.onUnexpectedError()
                    }
                }
            )
        )
        // Called right after subscribing rather than in a callback, so the click is tracked
        // whatever the open call later returns.
        tocListInteractor.trackClick(publicationId, issueId, storyId, listName, position, sourceScreen)
    }

    /**
     * Delegates straight to the repository without touching the view.
     */
    override fun trackScreen(publicationId: Int, issueId: Int) {
        tocListInteractor.trackScreen(publicationId, issueId)
    }

    /**
     * Used only by getIssueTocInformationList. For a RetrofitException, the lambdas passed to
     * handleRetrofitException show the network message for onNetwork, and the unexpected message
     * for both onUnexpected and onForbidden. For example, a forbidden response produces the same
     * message as an unknown failure.
     */
    private fun handleError(error: Throwable) {
        when {
            error is RetrofitException -> error.handleRetrofitException(
                onUnexpected = { _, _ -> view.onUnexpectedError() },
                onForbidden = { view.onUnexpectedError() },
                onNetwork = { view.onNetworkError() }
            )
            else -> view.onUnexpectedError()
        }
    }
}
