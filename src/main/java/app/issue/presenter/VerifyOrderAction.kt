/*
 * Runs after an order. It launches a price refresh, and on completion hides loading and opens the
 * thank-you page with the order result, campaign code and free-trial flag.
 */
package app.issue.presenter

import app.coroutines.launch
import app.issue.detail.OrderResultView

class VerifyOrderAction(
    val presenter: MagazineProfilePresenter,
    val orderResultView: OrderResultView,
    val appliedCampaignCode: String?,
    val isFreeTrial: Boolean
) : (Boolean) -> Unit {
    override fun invoke(isUserLogged: Boolean) {
        launch(
            block = VerifyOrderCoroutine(this),
            complete = VerifyOrderThankYouAction(this),
            dispatchers = presenter.coroutineDispatchers
        )
    }
}
