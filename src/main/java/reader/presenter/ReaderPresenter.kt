/*
 * Opens the reader for a chosen issue through the SDK interactor and shows loading on the view
 * meanwhile. It can also send the user home. The open call runs on the subscribe scheduler,
 * results arrive on the observe scheduler, and the subscription is registered with BasePresenter
 * so destroy cancels it. Errors fall into three cases: download forbidden, network failure, or
 * anything else.
 */
package reader.presenter

import app.domain.interactor.CalnovoSdkInteractor
import app.issue.detail.IssueDetailView
import app.navigation.Navigator
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssueView
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class ReaderPresenter(
    private val view: ReadLatestIssueView,
    private val navigator: Navigator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
) : BasePresenter(observeOnScheduler, subscribeOnScheduler),
    ReadLatestIssuePresenter {

    /**
     * Adds nothing to BasePresenter's destroy, which clears any pending open-reader subscription.
     */
    override fun destroy() {
        super.destroy()
    }

    override fun navigateToReadLatestIssue(issueDetailView: IssueDetailView) {
        view.showLoading()
        // On success, the loading indicator and the view are both hidden. Every error path hides
        // loading before showing its message.
        calnovoSdkInteractor.openReader(
            issueDetailView.publicationId,
            issueDetailView.issueId,
        )
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeBy(
                onNext = {
                    view.hideLoading()
                    view.hide()
                },
                onError = {
                    view.hideLoading()
                    if (it.isForbiddenDownloadError()) {
                        // Passes the same publication and issue ids back, so the prompt refers to
                        // the issue that failed to open.
                        view.showForbiddenDownloadError(
                            publicationId = issueDetailView.publicationId,
                            issueId = issueDetailView.issueId,
                        )
                    } else {
                        handleReaderException(it)
                    }
                },
            ).also(::addSubscription)
    }

    override fun navigateToBackHome() {
        navigator.navigateToHome()
    }

    private fun handleReaderException(error: Throwable) {
        // Only a RetrofitException of NETWORK kind counts as a network error. Any other Throwable
        // is reported as unexpected.
        when {
            error.isNetworkError() -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }
}
