/*
 * Screen-side contract for the payment method step. The presenter calls it to show billing
 * details, stored card or PayPal profiles, tax and price, coupon outcomes, and purchase,
 * verification and network errors. It also asks the screen for sign-in and source screen strings.
 * Purchase completion is reported separately for single issues and for magazine subscriptions, and
 * the contract includes blocking loaders and rotation locks.
 */
package app.issue.detail.view

import app.payment.model.PaymentProfile
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface PaymentMethodView : LoadingView {
    fun getSignInTitle(): String
    fun getSourceScreen(): String
    fun getPaymentUpdateSourceScreen(): String

    /**
     * The price and tax rate are passed with the error so the screen can show them again next to
     * the failure.
     */
    fun showPurchaseError(throwable: Throwable, issuePrice: String, taxRate: String)
    /**
     * Pairs with allowRotationUI, and each call to block rotation needs a matching call to allow
     * it again.
     */
    fun blockRotationUI()
    fun allowRotationUI()
    fun isInPayPalMode(): Boolean
    fun showTaxRate(percentage: Double, requiresTaxNumber: Boolean)

    /**
     * Only the second address line is nullable, and every other billing field must be present.
     */
    fun showBillingInfo(creditHolderName: String, creditAddress1: String, creditAddress2: String?,
                        creditZIp: String)
    fun showCreditCardPaymentProfile(profile: PaymentProfile)
    fun showPaypalPaymentProfile(emailAddress: String)

    fun onPaymentProfileNetworkError()
    fun onPaymentProfileUnexpectedError()

    fun onCouponNotApplied()
    /**
     * The price value is nullable while the discount value is not.
     */
    fun onCouponApplied(discountText: String, tealiumPrice: String?, tealiumDiscount: String)

    fun onCouponUnexpectedError()
    fun showPriceError()
    fun showSingleIssueInfo(issueName: String, amount: String, taxRate: String)
    fun showBundleInfo()
    fun showToolbarBundle()
    fun showToolbarIssue()
    fun showToolbarPublication()
    fun showPriceInfo(totalPrice: Double, vatPercentage: Double, tealiumPrice: String, tealiumDiscount: Double)
    fun showNumberOfIssues(numberOfIssues: Int)

    fun hideState(showPurchaseOptions: Boolean)
    fun showMagazineSubscriptionInfo(
        amount: String,
        discount: String,
        subscriptionDuration: Int
    )

    fun onPurchaseNetworkError()
    fun onPurchaseUnexpectedError()
    fun notifyIssuePurchaseDone(issueId: Int, paymentMethod: Int)
    fun notifyMagazineSubscriptionPurchaseDone(publicationId: Int, subscriptionPeriod: Int)
    fun finish()

    fun onVerificationUnexpectedError()

    fun onBrainTreeTokenReceived(brainTreeToken: String)

    /**
     * The Braintree 3D Secure request is passed in so the screen can run the verification step.
     */
    fun performPaymentVerification(nonce: ThreeDSecureRequest)
    /**
     * Pairs with hideBlockingLoadingNonDismissable, so the blocking loader must be hidden again
     * after the work finishes.
     */
    fun showBlockingLoadingNonDismissable()
    fun hideBlockingLoadingNonDismissable()
    fun showDisclaimerPublicationRestricted()
}
