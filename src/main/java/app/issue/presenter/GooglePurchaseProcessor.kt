/*
 * Turns a completed Google Play purchase into a server order for the magazine profile presenter
 * and returns a cancellable task. It shows loading first. In the coroutine it sends the payment
 * with the presenter's current purchase mode and issue detail view, and throws if no mode is set.
 * It maps the response into a single-issue or subscription result and passes that to the
 * presenter's order verification. On failure it hides loading and shows either the network error
 * or the in-app purchase error.
 */
package app.issue.presenter

import android.util.Log
import app.coroutines.CancellableTask
import app.coroutines.CoroutineLauncher
import app.data.remote.GooglePurchase
import app.ui.util.isNetworkError
import com.calnovo.common.domain.exception.CalnovoException
import java.util.Date

internal class GooglePurchaseProcessor(
    private val presenter: MagazineProfilePresenter,
) : (GooglePurchase, Date) -> CancellableTask {

    override fun invoke(googlePurchase: GooglePurchase, transactedDate: Date): CancellableTask {
        presenter.view.showLoading()
        return CoroutineLauncher.launch(
            block = {
                val purchaseMode = presenter.purchaseMode ?: throw NullPointerException()
                val orderResponse = presenter.purchaseInteractor.sendGooglePaymentToZenith(
                    transactedDate,
                    googlePurchase,
                    purchaseMode,
                    presenter.issueDetailView
                )

                if (presenter.purchaseMode == PurchaseMode.ISSUE) {
                    presenter.mapOrderResultViewSingleIssue(presenter.issueDetailView, orderResponse)
                } else {
                    // Any mode other than ISSUE takes this subscription path; if the default
                    // subscription view or its product is missing, zero credits are passed.
                    presenter.mapOrderResultViewSubscription(
                        presenter.issueDetailView,
                        orderResponse,
                        presenter.issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
                    )
                }
            },
            onSuccess = {
                presenter.verifyOrderResponse(it, null, false)
            },
            onError = { error: CalnovoException ->
                Log.e(MagazineProfileLogTag.TAG, "Unexpected error in POST order [Google Play flow]", error)
                presenter.view.hideLoading()
                if (error.isNetworkError()) {
                    presenter.view.onNetworkError()
                } else {
                    presenter.view.showGoogleInAppError()
                }
            },
            dispatchers = presenter.coroutineDispatchers
        )
    }
}
