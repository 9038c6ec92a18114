/*
 * Completion callback that hides loading and navigates to the thank-you page using the order data
 * held by VerifyOrderAction.
 */
package app.issue.presenter

class VerifyOrderThankYouAction(
    private val action: VerifyOrderAction
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        action.presenter.view.hideLoading()
        action.presenter.navigator.navigateToThankYouPage(
            action.orderResultView,
            action.appliedCampaignCode,
            action.isFreeTrial
        )
    }
}
