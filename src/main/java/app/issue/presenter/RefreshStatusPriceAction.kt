/*
 * Receives the subscription and paywall states after a price refresh. It re-enters the buy or
 * subscribe flow with the stored campaign code, depending on the presenter's purchase mode.
 */
package app.issue.presenter

import app.domain.interactor.PaywallState
import app.domain.interactor.SubscriptionState

open class RefreshStatusPriceAction(
    protected val action: RefreshStatusCoroutine
) : (SubscriptionState, PaywallState) -> Unit {
    override fun invoke(subscriptionState: SubscriptionState, issueState: PaywallState) {
        // Resume the pending purchase unless the user already has access
        when {
            // In ISSUE mode it calls onClickBuyButton with false only when the issue state is not
            // an AccessTypeState, so an AccessTypeState makes no call.
            action.presenter.purchaseMode == PurchaseMode.ISSUE &&
                !(issueState is PaywallState.AccessTypeState) ->
                    action.presenter.onClickBuyButton(action.campaignCode, false)
            // In SUBSCRIPTION mode it clicks subscribe only for a non-empty subscription state. If
            // neither branch matches, nothing happens.
            action.presenter.purchaseMode == PurchaseMode.SUBSCRIPTION &&
                !(subscriptionState is SubscriptionState.EmptySubscriptionState) ->
                    action.presenter.onClickSubscriptionButton(action.campaignCode)
        }
    }
}
