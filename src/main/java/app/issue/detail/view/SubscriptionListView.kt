/*
 * Screen contract for the subscription list dialog. It shows the options and the info text, shows
 * terms and privacy links, and reports purchase completion or errors. It can also dismiss itself,
 * open the read-latest-issue dialog and launch the Google Play billing flow.
 */
package app.issue.detail.view

import app.issue.detail.IssueDetailView
import app.issue.detail.SubscriptionView
import app.issue.presenter.PurchaseMode
import com.android.billingclient.api.BillingFlowParams
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface SubscriptionListView: LoadingView {
    fun getSignInTitle(): String
    fun getSourceScreen(): String
    /**
     * Takes two Int values, and what they mean is left to the implementing screen.
     */
    fun setInfoText(showText: Int, maxEdition: Int)
    fun showSubscriptionList(subscriptionOptions: List<SubscriptionView>)
    /**
     * Each link is shown or hidden independently by its own flag.
     */
    fun showTermsAndPrivacyOptions(showTermsAndConditions: Boolean, showPrivacyPolicy: Boolean)
    fun hideSubscriptionInfo()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onPurchaseCompleted()
    fun dismissDialog()
    fun onClickPolicy()
    fun onClickTerms()
    fun openReadLatestIssueDialog(issueDetail: IssueDetailView)
    fun showForbiddenDownloadError(titleId: Int, errorMessageId: Int)
    fun showItemAlreadyOwnedError()
    fun showItemUnavailableError()
    fun showMagazineSubscriptionError()
    fun showBillingUnavailableError()
    fun showGoogleInAppError()
    /**
     * The billing flow parameters are prepared elsewhere and handed in ready to use, together with
     * the purchase mode.
     */
    fun launchGoogleBillingFlow(billingFlowParams: BillingFlowParams, isMultiSubFlow: PurchaseMode)
}
