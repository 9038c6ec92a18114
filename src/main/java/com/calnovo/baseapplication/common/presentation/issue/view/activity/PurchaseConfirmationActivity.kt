/*
 * Runs a checkout screen whose views are built in code and whose logic lives in the injected
 * PaymentView presenter. The activity implements PaymentMethodView, so the presenter can push back
 * the price, the payment profile, billing lines, coupon results and errors. onCreate must inject,
 * build the views, wire the listeners and hand over the intent's purchase info, in that order,
 * before it asks for the payment profile. The listeners and the display callbacks touch the
 * lateinit views, and the profile request reads the isSubscribe flag taken from the intent. Once
 * the presenter supplies a token, a Braintree fragment is created; it turns a 3-D Secure
 * verification into a nonce that the presenter buys with.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.di.ActivityInjectable
import app.di.component.DaggerPurchaseConfirmationComponent
import app.injection.module.PurchaseConfirmationModule
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.view.PaymentMethodView
import app.issue.detail.view.PaymentView
import app.issuelist.view.purchase.IssuePurchaseInfo
import app.payment.model.PaymentProfile
import app.ui.util.formatPrice
import app.ui.util.getErrorFromResource
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.ThreeDSecure
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Checkout of an issue, a magazine subscription or an all-access bundle with the user's stored
 * payment method. The presenter loads the payment profile and the price, applies coupons and
 * places the order; the backend decides what the order grants. Card payments that need 3-D Secure
 * are verified with the Braintree client first.
 */
class PurchaseConfirmationActivity : BaseActivity2(), PaymentMethodView, ActivityInjectable {

    /**
     * Assigned by initializeInjector. Every click and every load goes through it, so it has to be
     * set before setListeners or setPurchaseInfo run.
     */
    @Inject
    lateinit var presenter: PaymentView

    /**
     * All of these views are created in createContentView. Touching any of them before that
     * throws, because they are lateinit.
     */
    private lateinit var tvProduct: TextView
    private lateinit var tvNumberOfIssues: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvTax: TextView
    private lateinit var tvTaxRate: TextView
    private lateinit var tvTotal: TextView
    private lateinit var tvPaymentMethod: TextView
    private lateinit var tvBillingInfo: TextView
    private lateinit var tvCouponResult: TextView
    private lateinit var tvDisclaimer: TextView
    private lateinit var etCoupon: EditText
    private lateinit var btnApplyCoupon: Button
    private lateinit var btnRemoveCoupon: Button
    private lateinit var btnEditPayment: Button
    private lateinit var btnBuy: Button
    private lateinit var pbLoading: ProgressBar

    /**
     * True for the subscribe flows (magazine subscription and all-access bundle), which the
     * presenter prices and buys without 3-D Secure.
     */
    private var isSubscribe = false

    /**
     * Holds the last lines sent by showBillingInfo, so hideState can redraw them without one
     * entry. It stays empty until that call.
     */
    private var billingLines: List<String> = emptyList()

    /**
     * Follows the profile shown last: showPaypalPaymentProfile sets it and
     * showCreditCardPaymentProfile clears it.
     */
    private var payPalMode = false

    /**
     * Stays null until onBrainTreeTokenReceived succeeds; while it is null,
     * performPaymentVerification reports a failed verification.
     */
    private var braintreeFragment: BraintreeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        // The view must exist before setListeners attaches click handlers to its buttons.
        setContentView(createContentView())
        setListeners()
        // This sets isSubscribe, so it has to come before the profile request, which passes that
        // flag to the presenter.
        setPurchaseInfo()
        presenter.getPaymentProfile(isSubscribe, true)
    }

    override fun initializeInjector() {
        DaggerPurchaseConfirmationComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .purchaseConfirmationModule(PurchaseConfirmationModule(this))
            .build()
            .inject(this)
    }

    /**
     * Hands the presenter what the navigator put in the intent: a bundle price, or an issue bought
     * on its own or through a subscription of its magazine.
     */
    private fun setPurchaseInfo() {
        // The bundle flag wins over the issue extras. A bundle checkout reads only
        // EXTRA_BUNDLE_DETAIL, and a missing price closes the screen.
        if (intent.getBooleanExtra(EXTRA_AYCR_BUNDLE, false)) {
            isSubscribe = true
            val price = intent.getParcelableExtra<IssuePrice>(EXTRA_BUNDLE_DETAIL) ?: return finish()
            showToolbarBundle()
            // The coupon comes from inside the bundle price. The free-trial flag defaults to
            // false.
            presenter.setBundleInfo(price, price.coupon, intent.getBooleanExtra(EXTRA_AYCR_FREE_TRIAL, false))
            return
        }
        // Both issue flows need the issue detail; without it, the screen is closed.
        val issueDetail = intent.getParcelableExtra<IssueDetailView>(EXTRA_ISSUE_DETAIL) ?: return finish()
        // A missing or false single-purchase flag means a subscription to the issue's magazine.
        if (intent.getBooleanExtra(EXTRA_SINGLE_PURCHASE, false)) {
            showToolbarIssue()
            presenter.setSingleIssueInfo(issueDetail)
        } else {
            isSubscribe = true
            showToolbarPublication()
            // hasExtra tells a missing id, which becomes null, from a real one. The 0 default of
            // getIntExtra is therefore never used.
            val subscriptionId = if (intent.hasExtra(EXTRA_SUBSCRIPTION_ID)) {
                intent.getIntExtra(EXTRA_SUBSCRIPTION_ID, 0)
            } else {
                null
            }
            // The campaign code is null when the intent carries none.
            presenter.setMagazineSubscriptionInfo(
                issueDetail,
                intent.getStringExtra(EXTRA_CAMPAIGN_CODE),
                subscriptionId
            )
        }
    }

    /**
     * Builds the whole screen as a single vertical column inside a ScrollView, so long content can
     * scroll. Rows that depend on later data start gone, and the presenter callbacks reveal them.
     */
    private fun createContentView(): ScrollView {
        val padding = resources.getDimensionPixelSize(R.dimen.restore_purchases_padding)
        tvProduct = TextView(this)
        tvNumberOfIssues = TextView(this).apply { setGone() }
        tvPrice = TextView(this)
        tvTax = TextView(this)
        tvTaxRate = TextView(this).apply { setGone() }
        tvTotal = TextView(this)
        tvPaymentMethod = TextView(this)
        tvBillingInfo = TextView(this).apply { setGone() }
        btnEditPayment = Button(this).apply { setText(R.string.checkout_change_payment_method) }
        etCoupon = EditText(this).apply {
            setHint(R.string.checkout_coupon_hint)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        btnApplyCoupon = Button(this).apply { setText(R.string.checkout_apply_coupon) }
        btnRemoveCoupon = Button(this).apply {
            setText(R.string.checkout_remove_coupon)
            setGone()
        }
        tvCouponResult = TextView(this).apply { setGone() }
        tvDisclaimer = TextView(this).apply {
            setText(R.string.checkout_publication_restricted)
            setGone()
        }
        btnBuy = Button(this).apply { setText(R.string.buy_button) }
        pbLoading = ProgressBar(this).apply {
            isIndeterminate = true
            setGone()
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The order of this list is the order on screen, from top to bottom.
            listOf(
                tvProduct, tvNumberOfIssues, tvPrice, tvTax, tvTaxRate, tvTotal, tvPaymentMethod,
                tvBillingInfo, btnEditPayment, etCoupon, btnApplyCoupon, btnRemoveCoupon, tvCouponResult,
                tvDisclaimer, btnBuy, pbLoading
            ).forEach {
                addView(it, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        return ScrollView(this).apply { addView(content) }
    }

    private fun setListeners() {
        btnEditPayment.setOnClickListener { presenter.clickEditPaymentProfile() }
        btnApplyCoupon.setOnClickListener {
            // The code is trimmed, so input of only spaces counts as empty and sends no request.
            // The loader shown here is hidden by whichever coupon callback answers.
            val code = etCoupon.text.toString().trim()
            if (code.isNotEmpty()) {
                showLoading()
                presenter.checkPriceWithCouponCode(code)
            }
        }
        btnRemoveCoupon.setOnClickListener {
            // The field, the result and the remove button are cleared first; then the presenter
            // prices again without the coupon.
            etCoupon.text.clear()
            tvCouponResult.setGone()
            btnRemoveCoupon.setGone()
            presenter.checkPriceAfterRemovingCouponCode()
        }
        // isSubscribe picks the presenter's subscription purchase or its single purchase.
        btnBuy.setOnClickListener { presenter.onClickPurchaseButton(isSubscribe) }
    }

    /**
     * Sign-in and payment-method screens come back here; on success the profile and the price are
     * loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any screen started from here that returns RESULT_OK
        // triggers a reload. Any other result, such as a cancelled sign-in, leaves the screen as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getPaymentProfile(isSubscribe, true)
        }
    }

    override fun onDestroy() {
        // The check keeps onDestroy from throwing when the lateinit presenter was never assigned.
        if (::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }

    override fun getSignInTitle(): String = getString(R.string.sign_in_button)

    override fun getSourceScreen(): String = getString(R.string.an_value_checkout_source_screen)

    override fun getPaymentUpdateSourceScreen(): String =
        getString(R.string.an_value_checkout_payment_update_source_screen)

    /**
     * True while the stored profile shown is a PayPal account.
     */
    override fun isInPayPalMode(): Boolean = payPalMode

    override fun showLoading() {
        pbLoading.setVisible()
    }

    override fun hideLoading() {
        pbLoading.setGone()
    }

    override fun showBlockingLoadingNonDismissable() {
        // The buy button is disabled while the blocking loader shows;
        // hideBlockingLoadingNonDismissable enables it again.
        btnBuy.isEnabled = false
        pbLoading.setVisible()
    }

    override fun hideBlockingLoadingNonDismissable() {
        pbLoading.setGone()
        btnBuy.isEnabled = true
    }

    override fun blockRotationUI() {
        // SCREEN_ORIENTATION_LOCKED keeps the current rotation; allowRotationUI hands the choice
        // back to the system.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    override fun allowRotationUI() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun showPurchaseError(throwable: Throwable, issuePrice: String, taxRate: String) {
        // The first text names the error resource, the second is the backend's own message.
        val message = getErrorFromResource(issuePrice, taxRate)
        // When getErrorFromResource yields an empty text, the generic network error is shown
        // instead.
        showMessage(if (message.isNotEmpty()) message else getString(R.string.network_error))
    }

    override fun showTaxRate(percentage: Double, requiresTaxNumber: Boolean) {
        // requiresTaxNumber is true for a whole percentage, which is shown without decimals.
        val rate = if (requiresTaxNumber) percentage.toInt().toString() else percentage.toString()
        tvTaxRate.text = getString(R.string.checkout_tax_rate, rate)
        tvTaxRate.setVisible()
    }

    /**
     * The address, the city, the state (null for a country without states) and the country.
     */
    override fun showBillingInfo(creditHolderName: String, creditAddress1: String, creditAddress2: String?,
                                 creditZIp: String) {
        // The list always has four entries in parameter order, and a null creditAddress2 becomes
        // an empty entry. This keeps the size and index that hideState checks stable.
        billingLines = listOf(creditHolderName, creditAddress1, creditAddress2.orEmpty(), creditZIp)
        showBillingLines(billingLines)
    }

    private fun showBillingLines(lines: List<String>) {
        // Empty entries are dropped before joining. For example, ["A", "B", "", "C"] shows as
        // three lines: A, B and C.
        tvBillingInfo.text = lines.filter { it.isNotEmpty() }.joinToString("\n")
        tvBillingInfo.setVisible()
    }

    override fun showCreditCardPaymentProfile(profile: PaymentProfile) {
        payPalMode = false
        // Only the card's last four digits reach the masked summary text.
        tvPaymentMethod.text = getString(R.string.payment_summary_credit_card_mask, profile.last4)
    }

    override fun showPaypalPaymentProfile(emailAddress: String) {
        payPalMode = true
        // The PayPal label and the account's email go on separate lines.
        tvPaymentMethod.text = getString(R.string.payment_info_paypal) + "\n" + emailAddress
    }

    override fun onPaymentProfileNetworkError() {
        showMessage(getString(R.string.network_error))
    }

    override fun onPaymentProfileUnexpectedError() {
        showMessage(getString(R.string.unexpected_error))
    }

    override fun onCouponNotApplied() {
        // Ends the loader that the apply button started.
        hideLoading()
        tvCouponResult.setText(R.string.checkout_coupon_not_applied)
        tvCouponResult.setVisible()
    }

    override fun onCouponApplied(discountText: String, tealiumPrice: String?, tealiumDiscount: String) {
        hideLoading()
        // The campaign code and the total after the coupon.
        tvCouponResult.text = getString(R.string.checkout_coupon_applied, discountText, tealiumDiscount)
        tvCouponResult.setVisible()
        btnRemoveCoupon.setVisible()
    }

    override fun onCouponUnexpectedError() {
        hideLoading()
        showMessage(getString(R.string.unexpected_error))
    }

    override fun showPriceError() {
        hideLoading()
        showMessage(getString(R.string.checkout_price_error))
    }

    override fun showSingleIssueInfo(issueName: String, amount: String, taxRate: String) {
        // The cover, the publication name and the issue name.
        tvProduct.text = "$amount\n$taxRate"
    }

    override fun showBundleInfo() {
        tvProduct.setText(R.string.checkout_title_bundle)
    }

    override fun showToolbarBundle() {
        setTitle(R.string.checkout_title_bundle)
    }

    override fun showToolbarIssue() {
        setTitle(R.string.checkout_title_issue)
    }

    override fun showToolbarPublication() {
        setTitle(R.string.checkout_title_subscription)
    }

    /**
     * The net price, the tax on it, the currency code and the total with tax.
     */
    override fun showPriceInfo(totalPrice: Double, vatPercentage: Double, tealiumPrice: String, tealiumDiscount: Double) {
        // totalPrice fills the price row, vatPercentage the tax row and tealiumDiscount the total
        // row. Each value is formatted by formatPrice called on tealiumPrice.
        tvPrice.text = getString(R.string.checkout_price, tealiumPrice.formatPrice(totalPrice))
        tvTax.text = getString(R.string.checkout_tax, tealiumPrice.formatPrice(vatPercentage))
        tvTotal.text = getString(R.string.checkout_total, tealiumPrice.formatPrice(tealiumDiscount))
        // Hiding the loader here also ends the loader a coupon check started, when the new price
        // arrives.
        hideLoading()
    }

    override fun showNumberOfIssues(numberOfIssues: Int) {
        // The count fills the subscription description, and the row hidden at creation becomes
        // visible.
        tvNumberOfIssues.text = getString(R.string.subscribe_description, numberOfIssues)
        tvNumberOfIssues.setVisible()
    }

    /**
     * True when the billing address has no state: the state line is left out.
     */
    override fun hideState(showPurchaseOptions: Boolean) {
        // Redraws only when the flag is true and all four stored lines are present, dropping the
        // entry at index 2. For example, [name, line1, line2, zip] is shown as name, line1 and
        // zip. Before showBillingInfo runs, the list is empty and nothing happens.
        if (showPurchaseOptions && billingLines.size == BILLING_LINES) {
            showBillingLines(billingLines.filterIndexed { index, _ -> index != BILLING_STATE_LINE })
        }
    }

    override fun showMagazineSubscriptionInfo(amount: String, discount: String, subscriptionDuration: Int) {
        // The latest cover, the publication name and the number of issues.
        tvProduct.text = discount
        showNumberOfIssues(subscriptionDuration)
    }

    override fun onPurchaseNetworkError() {
        showMessage(getString(R.string.network_error))
    }

    override fun onPurchaseUnexpectedError() {
        showMessage(getString(R.string.unexpected_error))
    }

    /**
     * Lets the screens that list the issue know it was bought.
     */
    override fun notifyIssuePurchaseDone(issueId: Int, paymentMethod: Int) {
        // The publication id, then the issue id.
        EventBus.getDefault().post(IssuePurchaseInfo(issueId, paymentMethod, true))
        // RESULT_OK tells the starting screen that the purchase went through; this method does not
        // close the activity.
        setResult(Activity.RESULT_OK)
    }

    override fun notifyMagazineSubscriptionPurchaseDone(publicationId: Int, subscriptionPeriod: Int) {
        setResult(Activity.RESULT_OK)
    }

    override fun finish() {
        super.finish()
    }

    override fun onVerificationUnexpectedError() {
        // Undoes the blocking loader and the rotation lock before showing the error, so the user
        // can try again.
        hideBlockingLoadingNonDismissable()
        allowRotationUI()
        showMessage(getString(R.string.checkout_verification_error))
    }

    /**
     * Sets up the Braintree client with the token; the nonce of a verified payment places the order.
     */
    override fun onBrainTreeTokenReceived(brainTreeToken: String) {
        // When the Braintree client rejects the token with InvalidArgumentException, this is
        // reported as an unexpected profile error and no fragment is kept.
        braintreeFragment = try {
            BraintreeFragment.newInstance(this, brainTreeToken)
        } catch (e: InvalidArgumentException) {
            onPaymentProfileUnexpectedError()
            return
        }
        // Each nonce the client creates, such as the result of a verification, goes to the
        // presenter's purchase together with isSubscribe. Any client error releases the blocking
        // state through onVerificationUnexpectedError.
        braintreeFragment?.addListener(PaymentMethodNonceCreatedListener { presenter.doPurchase(isSubscribe, it.nonce) })
        braintreeFragment?.addListener(BraintreeErrorListener { onVerificationUnexpectedError() })
    }

    override fun performPaymentVerification(nonce: ThreeDSecureRequest) {
        // Without a client, either because no token came yet or because it was rejected, the
        // verification is reported as failed instead of started.
        braintreeFragment?.let { ThreeDSecure.performVerification(it, nonce) } ?: onVerificationUnexpectedError()
    }

    override fun showDisclaimerPublicationRestricted() {
        tvDisclaimer.setVisible()
        // Disabling buy here keeps a restricted publication from being ordered from this screen.
        btnBuy.isEnabled = false
    }

    private fun showMessage(message: String) {
        // getSnackBar may return null, in which case no message is shown.
        getSnackBar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    companion object {
        const val EXTRA_ISSUE_DETAIL = "EXTRA_ISSUE_DETAIL"
        const val EXTRA_SINGLE_PURCHASE = "EXTRA_SINGLE_PURCHASE"
        const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"
        const val EXTRA_SUBSCRIPTION_ID = "EXTRA_SUBSCRIPTION_ID"
        const val EXTRA_BUNDLE_DETAIL = "EXTRA_BUNDLE_DETAIL"
        const val EXTRA_AYCR_BUNDLE = "EXTRA_AYCR_BUNDLE"
        const val EXTRA_AYCR_FREE_TRIAL = "EXTRA_AYCR_FREE_TRIAL"
        /**
         * The size of the list that showBillingInfo stores, and the index that hideState leaves
         * out of it.
         */
        private const val BILLING_LINES = 4
        private const val BILLING_STATE_LINE = 2
    }
}
