/*
 * Presenter contract for the magazine subscription dialog. It covers loading issue detail,
 * handling multi-subscription option taps, the terms and privacy links, and processing the
 * response code and purchases returned by the Google Play billing flow.
 */
package app.issue.detail.view

import app.domain.interactor.SubscriptionState
import app.issue.detail.IssueDetailView
import com.android.billingclient.api.Purchase
import reader.presenter.Presenter

interface MagazineSubscriptionDialogView: Presenter {
    /**
     * The issue detail and subscription state default to null, so a caller can pass only the genre
     * position and source screen.
     */
    fun getIssueDetail(
        optIssueDetail: IssueDetailView? = null,
        optSubscriptionState: SubscriptionState? = null,
        genrePosition: Int,
        sourceScreen: String?
    )
    fun onClickMagazineMultiSubscriptionDialogOption(
        selectedMultiSubOption: Int,
        subscriptionPrice: String? = null,
        subscriptionTitle: String? = null
    )
    fun resumeMagazineSubscription()
    fun onClickTermsConditions()
    fun onClickPrivacyPolicy()
    fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?)
    fun isGooglePurchase(): Boolean
}
