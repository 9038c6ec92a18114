/*
 * Handles the subscribe button. It switches the presenter to subscription mode, tracks the click,
 * then chooses a path from login status and the presenter's subscription state.
 */
package app.issue.presenter

import app.domain.interactor.SubscriptionState

class SubscriptionAction(
    val presenter: MagazineProfilePresenter
) : (String?) -> Unit {
    override fun invoke(subscriptionCode: String?) {
        // The mode is set before any branch, so later callbacks such as RefreshStatusPriceAction
        // see SUBSCRIPTION.
        presenter.purchaseMode = PurchaseMode.SUBSCRIPTION

        presenter.trackClickSubscription(presenter.issueDetailView, subscriptionCode)

        when {
            // When logged out, a single-subscription issue gets the latest-issue warning, with a
            // callback that requests authorization. A multi-subscription issue goes straight to
            // state selection.
            !presenter.userManagerRepository.isUserLogged() -> {
                if (!presenter.isMultiSubscription(presenter.issueDetailView)) {
                    presenter.shouldShowLatestIssueWarning(
                        presenter.issueDetailView,
                        SubscriptionAuthorizationAction(this)
                    )
                } else {
                    presenter.selectSubscriptionState(
                        presenter.subscriptionState,
                        subscriptionCode
                    )
                }
            }
            // When logged in with an empty subscription state, the read-latest-issue dialog opens
            // instead of subscription selection.
            presenter.subscriptionState is SubscriptionState.EmptySubscriptionState ->
                presenter.view.openReadLatestIssueDialog(presenter.issueDetailView)
            else -> presenter.selectSubscriptionState(presenter.subscriptionState, subscriptionCode)
        }
    }
}
