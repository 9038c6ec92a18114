/*
 * View contract for the issue overview screen. It fills the issue details, the special, recent and
 * recommended issue lists and the table of contents, and controls the read and subscription
 * buttons. It also starts the Google Play Billing flow and subscribes to or unsubscribes from SDK
 * events. It reports download, forbidden-download and id-fetch errors, plus the loading and error
 * states it inherits.
 */
package app.issue.detail.view

import app.domain.model.IssueListItems as IssueList
import app.domain.model.IssueTocInformationList as TocInformationList
import app.issue.detail.IssueDetailView
import com.android.billingclient.api.BillingFlowParams
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface IssueOverviewView : LoadingView, ErrorView {

    /**
     * The caller reads this screen name from the view rather than passing it in.
     */
    val sourceScreen: String

    fun showIssueData(issue: IssueDetailView)
    fun showSpecialIssuesList(issues: IssueList)
    fun showRecommendedIssues(issues: IssueList)
    /**
     * The list comes with the publication and issue ids it belongs to.
     */
    fun showTocList(tocList: TocInformationList, publicationId: Int, issueId: Int)
    fun showReadButton()
    fun hideSubscriptionButton()
    /**
     * The params of type BillingFlowParams are received as given and handed to the billing flow.
     */
    fun launchGoogleBillingFlow(params: BillingFlowParams)
    /**
     * Gets the Exception itself, while the forbidden variant below gets only the ids.
     */
    fun showDownloadError(error: Exception)
    fun showFetchZenithIdError()
    /**
     * Paired with unsubscribeToSDKEvents below.
     */
    fun subscribeToSDKEvents()
    fun unsubscribeToSDKEvents()
    fun showForbiddenDownloadError(publicationId: Int, issueNumberId: Int)
    /**
     * The issues and TOC lists can only have their ghost-mode views hidden here. Only the
     * recommendations list has both show and hide.
     */
    fun hideIssuesListGhostModeView()
    fun hideTocListGhostModeView()
    fun showRecommendationsListGhostModeView()
    fun hideRecommendationsListGhostModeView()
    fun showRecentIssuesList(recent: IssueList)
}
