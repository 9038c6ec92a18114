/*
 * View contract for the purchase screen. It shows the issue description, one of several purchase
 * errors or a completed purchase, and renders any PurchaseState. It inherits loading and error
 * display and can allow rotation.
 */
package app.issue.detail.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface PurchaseView : LoadingView, ErrorView {

    /**
     * Gets the publication and issue names with the error, so the message can name them.
     */
    fun showPurchaseError(err: Throwable, publication: String, issue: String)
    fun onPurchaseNetworkError()
    fun onPurchaseUnexpectedError()
    fun showIssueDescription(cover: String, publication: String, issue: String)
    /**
     * isFromAycr tells the view which purchase path finished.
     */
    fun notifyPurchaseDone(publicationId: Int, issueId: Int, isFromAycr: Boolean)
    fun displayState(state: PurchaseState)
    fun allowRotationUI()
    /**
     * Gets the error together with the ids of the issue whose download was refused.
     */
    fun showForbiddenDownloadError(error: Throwable, publicationId: Int, issueNumberId: Int)
}
