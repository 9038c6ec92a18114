package app.issue.detail.view

import app.domain.interactor.SubscriptionState
import app.issue.detail.IssueDetailView

/**
 * The issue profile screen as its presenter drives it: the issue overview, the subscription
 * prices and the buy, read and subscribe buttons, with the argument names the presenter passes.
 */
interface MagazineProfileView : IssueOverviewView, MagazineSubscriptionView, CheckoutButtonsView {

    val signInTitle: String

    fun openReadLatestIssueDialog(issueDetail: IssueDetailView)

    fun showFreePurchaseDialog(issueDetail: IssueDetailView)

    override fun showMagazineSubscriptionInfo(price: String, productCredits: Int)

    override fun showMagazineMultiSubscriptionInfo(currency: String, price: Double)

    override fun showMagazineSubscriptionOptions(
        issueDetail: IssueDetailView,
        subscriptionState: SubscriptionState,
        couponCode: String?
    )

    override fun showFreeIapButton(freeTrialText: String, freeTrialPeriod: String)

    override fun showSubscriptionMultipleButton(freeTrialText: String)

    override fun showSubscriptionSingleFreeTrialButton(
        productId: Int,
        sku: String,
        freeTrialText: String,
        freeTrialPeriod: String
    )

    override fun showSubscribeToAycrButton(currency: String, price: Double)

    override fun showSingleFreeTrialButton(freeTrialText: String)
}
