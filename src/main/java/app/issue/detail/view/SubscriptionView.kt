/*
 * Combines the overview, subscription, checkout and profile views. This type is separate from the
 * option model of the same name in app.issue.detail.
 */
package app.issue.detail.view

import app.issue.detail.IssueDetailView

interface SubscriptionView : IssueOverviewView, MagazineSubscriptionView, CheckoutButtonsView, MagazineProfileView {
    override val signInTitle: String
    override fun openReadLatestIssueDialog(issueDetail: IssueDetailView)
    override fun showFreePurchaseDialog(issueDetail: IssueDetailView)
}
