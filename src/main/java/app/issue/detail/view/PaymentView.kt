/*
 * Presenter contract for the payment screen. It loads the payment profile and payment token,
 * performs purchases and coupon price checks, and sets up the bundle, single-issue or magazine
 * subscription context shown at checkout.
 */
package app.issue.detail.view

import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import reader.presenter.Presenter

interface PaymentView : Presenter {
    /**
     * Whether this is a PayPal payment defaults to false when not given.
     */
    fun getPaymentProfile(isRefreshPayPalToken: Boolean, isPayPal: Boolean = false)
    fun getUserPaymentToken()

    fun doPurchase(isRedirectedToCreateProfile: Boolean, paymentMethod: String? = null)

    fun clickEditPaymentProfile()
    fun onClickPurchaseButton(isPayPal: Boolean)
    fun getUpdatedPrice(isPayPal: Boolean)

    fun setBundleInfo(issuePrice: IssuePrice, coupon: IssuePrice.Coupon?, isPayPal: Boolean)
    fun setSingleIssueInfo(issueDetail: IssueDetailView)
    /**
     * The price-and-title text and the selected duration are both optional and default to null.
     */
    fun setMagazineSubscriptionInfo(
        issueDetail: IssueDetailView,
        priceAndTitle: String? = null,
        selectedSubscriptionDuration: Int? = null
    )

    fun checkPriceWithCouponCode(couponCode: String)
    fun checkPriceAfterRemovingCouponCode()
}
