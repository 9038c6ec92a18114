/*
 * View side of the free-trial flow, adding loading and error display, a source screen, a sign-in
 * title, and alerts for the post-trial price or a subscription.
 */
package app.issue.detail.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface FreeTrialView : LoadingView, ErrorView {

    fun getSourceScreen(): String
    fun getSignInTitle(): String

    /**
     * The price comes as a raw Double with a separate currency, so the view does the formatting.
     */
    fun showFreeTrialInformationAlert(fullPrice: Double, currency: String)
    fun showSubscriptionAlert()
}
