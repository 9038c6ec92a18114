package app.issue.detail.view

import app.issue.detail.IssueDetailView

interface SubscriptionView : IssueOverviewView, MagazineSubscriptionView, CheckoutButtonsView {
    /**
     * Nullable, so callers must handle a missing sign-in title.
     */
    fun getSignInTitle(): String?
    fun openReadLatestIssueDialog(issueDetail: IssueDetailView)
    fun showFreePurchaseDialog(issueDetail: IssueDetailView)
}
