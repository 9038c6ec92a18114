/*
 * Runs the checkout screen for buying a single issue, a magazine subscription or a bundle, and
 * drives a PaymentMethodView from Rx streams and one coroutine. One of the set*Info methods first
 * builds productPurchaseInfo and shows a starting price. getPaymentProfile or getUpdatedPrice then
 * loads the user's payment profile and copies its country into the model. That country starts a
 * chain of calls: the restriction check, then the country's default currency, then the Braintree
 * token, with optional repricing alongside. On purchase, onClickPurchaseButton either buys at once
 * or first asks the view for 3-D Secure verification using data gathered in paymentValidationView;
 * success leads to entitlement checking and a thank-you screen. State shared across these calls
 * lives in productPurchaseInfo, paymentValidationView, freeTrial and appliedCampaignCode.
 */
package app.issue.presenter

import android.app.Activity
import android.util.SparseArray
import app.remote.dto.OrderResponse
import app.remote.dto.PriceDto
import app.remote.dto.PublicationSubscriptionDto
import app.domain.interactor.PaymentRepository
import app.domain.interactor.PaymentProfileInteractor2
import app.domain.interactor.ErrorReporter
import app.domain.interactor.ProductPriceRepository
import app.config2.AppConfig
import app.resources.CountryStateProvider
import app.preferences.UserPreferencesStore
import app.navigation.Navigator
import reader.presenter.BasePresenter
import app.ui.extensions.isEmptyOrNull
import app.ui.util.UiUtils.formatPrice
import app.ui.util.isNetworkError
import app.ui.util.subscribeErrorSafe
import app.issue.detail.AycrThankYouInfo
import app.issue.detail.BundlePurchaseInfo
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePurchaseInfo
import app.issue.detail.OrderResultView
import app.issue.detail.IssuePrice
import app.issue.detail.ProductPurchaseInfo
import app.issue.detail.PurchaseType.BundleType
import app.issue.detail.PurchaseType.IssueType
import app.issue.detail.PurchaseType.SubscriptionType
import app.issue.detail.SubscriptionPurchaseInfo
import app.issue.detail.view.PaymentView
import app.issue.detail.view.PaymentMethodView
import app.payment.model.PaymentProfile
import app.payment.model.PaymentValidationData
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.data.webservice.mapper.mapping.mapPriceView
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

/**
 * Implements the PaymentView callbacks; the two schedulers go to BasePresenter and are read back
 * as observeOnScheduler and subscribeOnScheduler, which every Rx chain here uses to deliver
 * results.
 */
class PurchaseCheckoutPresenter constructor(
    internal val view: PaymentMethodView,
    internal val purchaseInteractor: PaymentRepository,
    private val paymentInfoInteractor: PaymentProfileInteractor2,
    private val userManagerRepository: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val productPriceInteractor: ProductPriceRepository,
    private val errorLogRepository: ErrorReporter,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: Tracker,
    private val regionsRepository: CountryStateProvider,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), PaymentView {
    /**
     * Null until setSingleIssueInfo, setMagazineSubscriptionInfo or setBundleInfo replaces it
     * whole; the first two leave it null when no product id is found. Most methods then do
     * nothing, but setCountryDefaultCurrency and notifyPurchaseDone throw NullPointerException.
     */
    internal var productPurchaseInfo: ProductPurchaseInfo? = null
    /**
     * Collects the 3-D Secure input: profile fields from fillPaymentValidationData and the amount
     * from whichever price was last shown, so the verified amount follows the displayed price.
     */
    private val paymentValidationView: PaymentValidationData =
        PaymentValidationData()
    /**
     * Set by doPurchase and read by goToOrderResult for the thank-you navigation.
     */
    private var freeTrial: Boolean? = false
    /**
     * Holds the server's campaign code once a typed coupon is recognised and is reset to null when
     * it is not; it goes to the thank-you page and to analytics.
     */
    private var appliedCampaignCode: String? = null

    /**
     * For a valid profile, zips the country-name and state-name lookups and writes both names into
     * the same profile object, emitting once each lookup has emitted. A null or invalid profile is
     * passed through unchanged.
     */
    private fun addCountryNameAndStateName(userPaymentProfile: PaymentProfile?): Observable<PaymentProfile?> {
        return if (userPaymentProfile != null && userPaymentProfile.isValid()) {
            Observable.zip(
                regionsRepository.getCountryName(userPaymentProfile.countryCode),
                regionsRepository.getStateName(userPaymentProfile.countryCode, userPaymentProfile.provinceCode)
            ) { countryName, stateName ->
                userPaymentProfile.apply {
                    this.countryName = countryName
                    this.stateName = stateName
                }
            }
        } else {
            return Observable.just(userPaymentProfile)
        }
    }

    /**
     * Only a valid profile changes the model. Storing the country here starts the restriction
     * check and the default-currency lookup, and that lookup then fetches the Braintree token, so
     * the token depends on this country.
     */
    private fun addPaymentInfoToModel(paymentProfile: PaymentProfile?) {
        paymentProfile?.let {
            if (it.isValid()) {
                productPurchaseInfo?.countryCode = it.countryCode
                productPurchaseInfo?.stateCode = it.provinceCode
                checkIssueAvailabilityOnCountry(it.countryCode)
                // Reads the countryCode stored above, so it must come after that assignment.
                setCountryDefaultCurrency()
            }
        }
    }

    /**
     * A coupon counts as redeemed only when the typed code matches the price's coupon short code;
     * then the discount is shown and tracked, otherwise the coupon state is reset.
     */
    private fun checkCouponRedeemed(
        priceDto: PriceDto,
        price: IssuePrice,
        campaignCode: String?,
        numOfIssues: Int
    ) {
        if (campaignCode != null && isCouponApplied(
                campaignCode,
                priceDto
            )
        ) {
            displayCouponRedeemedInfo(price, campaignCode)
            // Stores the coupon's campaignCode from the response, not the short code the user
            // typed.
            appliedCampaignCode = priceDto.coupon?.campaignCode
            trackCouponApplied(appliedCampaignCode, numOfIssues)
        } else {
            couponNotApplied()
        }
    }

    /**
     * Bundles skip the check. The publication id comes from the issue or the subscription info (0
     * for any other type), and the disclaimer appears only when the repository emits true.
     */
    private fun checkIssueAvailabilityOnCountry(countryCode: String) {
        if (productPurchaseInfo?.type == BundleType) {
            return
        }

        val publicationId = when (productPurchaseInfo?.type) {
            is IssueType -> productPurchaseInfo!!.issuePurchaseInfo!!.issueDetailView.publicationId
            is SubscriptionType -> productPurchaseInfo!!.subscriptionPurchaseInfo!!.magazineInfo.publicationId
            else -> 0
        }

        val subscription =
            purchaseInteractor.isPublicationForPaymentCountryRestricted(
                publicationId,
                countryCode
            )
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        if (it) {
                            view.showDisclaimerPublicationRestricted()
                        }
                        Unit
                    },
                    onError = { }
                )
        this.addSubscription(subscription)
    }

    /**
     * Purchase needs a price id, a country code and a currency, and the currency is only set by
     * setCountryDefaultCurrency, so buying is refused until the payment profile and its currency
     * have loaded.
     */
    private fun checkMandatoryFields(productPurchaseInfo: ProductPurchaseInfo?): Boolean {
        if (productPurchaseInfo == null) {
            return false
        }
        return (productPurchaseInfo.priceId != null &&
            productPurchaseInfo.countryCode != null &&
            productPurchaseInfo.countryCurrency != null &&
            checkProductTypeData(productPurchaseInfo))
    }

    /**
     * Requests the bundle's price for the product, country and state; nothing is requested when
     * the product id or the country is missing.
     */
    private fun checkProductPriceForBundle(
        countryCode: String?,
        stateCode: String?,
        isFreeTrial: Boolean
    ) {
        // A missing state is sent as an empty string.
        val safeState = stateCode ?: ""

        val id = productPurchaseInfo?.productId?.toLong()

        if (id != null && countryCode != null) {
            val subscription = productPriceInteractor.getProductPrice(
                id,
                countryCode,
                safeState
            )
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        productPriceForBundleCallback(it, isFreeTrial)
                    },
                    onError = { view.showPriceError() }
                )
            this.addSubscription(subscription)
        }
    }

    /**
     * Exhaustive over the three purchase types: each type needs its own info object.
     */
    private fun checkProductTypeData(productPurchaseInfo: ProductPurchaseInfo): Boolean {
        return when (productPurchaseInfo.type) {
            is IssueType -> productPurchaseInfo.issuePurchaseInfo != null
            is SubscriptionType -> productPurchaseInfo.subscriptionPurchaseInfo != null
            is BundleType -> productPurchaseInfo.bundlePurchaseInfo != null
        }
    }

    /**
     * Clears the blocking loader, tells the view and forgets any earlier applied campaign code.
     */
    private fun couponNotApplied() {
        with(view) {
            hideBlockingLoadingNonDismissable()
            onCouponNotApplied()
        }
        appliedCampaignCode = null
    }

    /**
     * The discount is stored as a negative amount, e.g. 10.00 before and 7.50 after the coupon
     * gives -(10.00 - 7.50) = -2.50. Mini-subscription coupons pass a null discount. The
     * after-coupon price also becomes the 3-D Secure amount.
     */
    private fun displayCouponRedeemedInfo(priceToUpdate: IssuePrice, campaignCode: String) {
        val currencyCode = priceToUpdate.displayCurrency.code
        val priceWithCoupon = priceToUpdate.taxInclusiveDisplayPriceAfterCoupon
        val priceAfterCouponFormatted = formatPrice(currencyCode, priceWithCoupon)
        val discountAmount =
            -(priceToUpdate.taxInclusiveDisplayPrice - (priceToUpdate.taxInclusiveDisplayPriceAfterCoupon))
        val discount =
            if (isMiniSubscription(priceToUpdate.coupon)) {
                null
            } else {
                formatPrice(currencyCode, discountAmount)
            }
        paymentValidationView.amount = priceWithCoupon.toString()
        view.onCouponApplied(
            campaignCode,
            discount,
            priceAfterCouponFormatted
        )
    }

    /**
     * Loads the current user's profile, adds country and state names, and then in order updates
     * the model (which starts the currency and token chain), shows the profile or opens
     * add-payment, shows billing info, fills the 3-D Secure data and optionally reprices.
     */
    private fun fetchPaymentProfile(updatePrice: Boolean, isFreeTrial: Boolean) {
        view.showLoading()
        val subscription =
            paymentInfoInteractor.getUserPaymentProfile(userManagerRepository.getUserId())
                .flatMap {
                    // RxKotlin's subscribeBy takes non-null element types; a null profile still passes.
                    @Suppress("UNCHECKED_CAST")
                    (addCountryNameAndStateName(it) as Observable<PaymentProfile>)
                }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        addPaymentInfoToModel(it)
                        showPaymentProfile(it)
                        showBillingInfo(it)
                        it?.let { fillPaymentValidationData(it) }
                        if (updatePrice) {
                            // "this." is needed because the Boolean parameter updatePrice shadows
                            // the method name.
                            this.updatePrice(isFreeTrial)
                        }
                    },
                    onError = {
                        view.hideLoading()
                        if (isNetworkError(it)) {
                            view.onPaymentProfileNetworkError()
                        } else {
                            view.onPaymentProfileUnexpectedError()
                        }
                    }
                )
        this.addSubscription(subscription)
    }

    /**
     * Only a valid profile overwrites the fields; otherwise earlier values are kept.
     */
    private fun fillPaymentValidationData(result: PaymentProfile?) {
        result?.let { profile ->
            if (profile.isValid()) {
                with(paymentValidationView) {
                    nonce = profile.paymentMethodNonce
                    bin = profile.paymentBin
                    userName = profile.firstName
                    userLastName = profile.lastName
                    userAddress = profile.address
                    userCity = profile.city
                    userCountryCode = profile.countryCode
                    userPostalCode = profile.postalCode
                    userEmail = profile.email
                }
            }
        }
    }

    /**
     * Subscriptions take the coupon of the first subscription view; bundles take their coupon only
     * when the flag is true; issues never send one. doPurchase passes its isFreeTrial value as
     * that flag.
     */
    internal fun getCoupon(
        productPurchaseInfo: ProductPurchaseInfo,
        is3DSecureEnabled: Boolean
    ): IssuePrice.Coupon? {
        return when (productPurchaseInfo.type) {
            is SubscriptionType -> productPurchaseInfo.subscriptionPurchaseInfo?.magazineInfo?.subscriptionViews?.firstOrNull()?.price?.coupon
            is BundleType -> if (is3DSecureEnabled) productPurchaseInfo.bundlePurchaseInfo?.coupon else null
            else -> null
        }
    }

    /**
     * Finds the subscription view for the current productId. A mini-subscription coupon gives its
     * amountOne as the count (amountOne 3 gives 3 issues); otherwise the product's credits are
     * used, and 0 when anything is missing.
     */
    private fun getNumberOfIssues(magazineInfo: IssueDetailView?): Int {
        val subscriptionView =
            magazineInfo?.subscriptionViews?.firstOrNull { it.productId == productPurchaseInfo?.productId }
        val coupon = subscriptionView?.price?.coupon

        return if (isMiniSubscription(coupon)) {
            coupon?.amountOne?.toInt() ?: 0
        } else {
            subscriptionView?.product?.credits ?: 0
        }
    }

    /**
     * A single purchase shows the bought issue itself; a subscription shows the latest issue, with
     * 0 or "" when its fields are absent. Afterwards the screen closes with RESULT_OK.
     */
    private fun goToOrderResult(
        order: OrderResponse,
        numberOfIssues: Int,
        magazineInfo: IssueDetailView,
        isSinglePurchase: Boolean
    ) {
        val issueId: Int
        val coverImage: String
        val issueName: String

        if (isSinglePurchase) {
            issueId = magazineInfo.issueId
            coverImage = magazineInfo.coverImage
            issueName = magazineInfo.issueName
        } else {
            issueId = magazineInfo.latestIssueId?.toInt() ?: 0
            coverImage = magazineInfo.latestIssueCover ?: ""
            issueName = magazineInfo.latestIssueName ?: ""
        }

        val orderResultView = OrderResultView(
            isSinglePurchase,
            magazineInfo.publicationId,
            issueId,
            magazineInfo.issueLegacyId,
            magazineInfo.publicationName,
            issueName,
            coverImage,
            numberOfIssues,
            order.total.toDouble(),
            order.currency.code
        )

        navigator.navigateToThankYouPage(
            orderResultView,
            appliedCampaignCode,
            freeTrial ?: false
        )

        navigator.closeScreen(Activity.RESULT_OK)
    }

    /**
     * Builds a Braintree ThreeDSecureRequest for protocol version 2 from paymentValidationView, so
     * a valid profile must have been loaded and a price shown first, or the request carries no
     * data.
     */
    private fun handle3DSecureOnPurchase() {
        val data = paymentValidationView
        // Billing address and request for the 3-D Secure verification
        val userAddress = ThreeDSecurePostalAddress().apply {
            givenName(data.userName)
            surname(data.userLastName)
            streetAddress(data.userAddress)
            locality(data.userCity)
            countryCodeAlpha2(data.userCountryCode)
            postalCode(data.userPostalCode)
        }
        val braintreeBody = ThreeDSecureRequest().apply {
            nonce(data.nonce)
            amount(data.amount)
            email(data.userEmail)
            billingAddress(userAddress)
            versionRequested("2")
        }
        view.performPaymentVerification(braintreeBody)
    }

    private fun isCouponApplied(campaignCode: String, priceDto: PriceDto): Boolean {
        // Matching ignores case; a coupon without a short code never matches a non-null code.
        return priceDto.coupon != null && priceDto.coupon?.campaignShortCode.equals(
            campaignCode,
            true
        )
    }

    /**
     * A mini-subscription is recognised only by the coupon's type id.
     */
    private fun isMiniSubscription(coupon: IssuePrice.Coupon?): Boolean {
        return coupon?.type == IssuePrice.Coupon.MINI_SUB_COUPON_ID
    }

    /**
     * The local val shadows the property, hence the suppression. Missing model or ids throw
     * NullPointerException; bundles are not reported here.
     */
    @Suppress("NAME_SHADOWING")
    private fun notifyPurchaseDone() {
        val productPurchaseInfo = productPurchaseInfo ?: throw NullPointerException()
        when (productPurchaseInfo.type) {
            IssueType -> {
                view.notifyIssuePurchaseDone(
                    productPurchaseInfo.issuePurchaseInfo
                        ?.issueDetailView
                        ?.publicationId
                        ?: throw NullPointerException(),
                    productPurchaseInfo.issuePurchaseInfo
                        ?.issueDetailView
                        ?.issueId
                        ?: throw NullPointerException()
                )
            }
            SubscriptionType -> {
                view.notifyMagazineSubscriptionPurchaseDone(
                    productPurchaseInfo.subscriptionPurchaseInfo
                        ?.magazineInfo
                        ?.publicationId
                        ?: throw NullPointerException(),
                    productPurchaseInfo.subscriptionPurchaseInfo
                        ?.magazineInfo
                        ?.issueId
                        ?: throw NullPointerException()
                )
            }
            BundleType -> {}
        }
    }

    /**
     * Labels the order by its total, e.g. a total of 0 gives "Free subscription"; the product id
     * falls back to 0.
     */
    private fun prepareBundleResult(orderResponseDto: OrderResponse): AycrThankYouInfo {
        return AycrThankYouInfo(
            productPurchaseInfo?.productId ?: 0,
            if (orderResponseDto.total > 0) {
                "Paid subscription"
            } else {
                "Free subscription"
            },
            orderResponseDto.currency.code,
            orderResponseDto.total
        )
    }

    /**
     * Replaces the model's product and price ids and the bundle coupon with the server's values
     * before showing the price, so the purchase uses the fetched price id.
     */
    private fun productPriceForBundleCallback(issuePrice: IssuePrice, isFreeTrial: Boolean) {
        productPurchaseInfo?.apply {
            productId = issuePrice.productId
            priceId = issuePrice.id
            bundlePurchaseInfo?.coupon = issuePrice.coupon
        }

        showPriceAndTaxes(issuePrice, isFreeTrial)
    }

    /**
     * Bundles unlock the UI here and go straight to their thank-you page; other types notify the
     * view and leave unlocking and navigation to the entitlement check.
     */
    private fun purchaseCallback(orderResponse: OrderResponse, isFreeTrial: Boolean) {
        if (productPurchaseInfo?.type == BundleType) {
            with(view) {
                hideBlockingLoadingNonDismissable()
                allowRotationUI()
            }
            navigator.navigateToAycrThankYouPage(
                prepareBundleResult(orderResponse),
                isFreeTrial
            )
            navigator.closeScreen()
        } else {
            notifyPurchaseDone()
            verifyEntitlement(orderResponse)
        }
    }

    /**
     * The UI is unlocked first. RetrofitException kind 0 shows the unexpected error and kind 1 the
     * network error. Kind 2 parses the error body as ZenithResponseDto and shows its code and
     * message, falling back to the unexpected error when the body has no error or cannot be read.
     */
    private fun purchaseError(throwable: Throwable) {
        with(view) {
            allowRotationUI()
            hideBlockingLoadingNonDismissable()
            if (throwable is RetrofitException) {
                when (throwable.kind) {
                    0 -> onPurchaseUnexpectedError()
                    1 -> onPurchaseNetworkError()
                    2 -> try {
                        val errorResponse =
                            throwable.getErrorBodyAs(ZenithResponseDto::class.java)

                        val zenithErrorResponseDto = errorResponse?.error
                        if (zenithErrorResponseDto != null) {
                            showPurchaseError(
                                throwable,
                                zenithErrorResponseDto.code,
                                zenithErrorResponseDto.message
                            )
                        } else {
                            onPurchaseUnexpectedError()
                        }
                    } catch (e: IOException) {
                        onPurchaseUnexpectedError()
                    }
                }
            } else {
                onPurchaseUnexpectedError()
            }
        }
    }

    /**
     * The country code is read when the call is built, so a missing one throws at once rather than
     * in onError. The fetched currency is stored before getUserPaymentToken runs, because the
     * token request sends it.
     */
    private fun setCountryDefaultCurrency() {
        val subscription =
            purchaseInteractor.getDefaultCurrencyForCountry(
                productPurchaseInfo?.countryCode ?: throw NullPointerException()
            )
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        productPurchaseInfo?.countryCurrency = it
                        getUserPaymentToken()
                    },
                    onError = {
                        view.showPriceError()
                    }
                )
        this.addSubscription(subscription)
    }

    /**
     * Valid profiles only; the state row is hidden when the profile has no state name.
     */
    private fun showBillingInfo(userPaymentProfile: PaymentProfile?) {
        userPaymentProfile?.let { paymentProfile ->
            if (paymentProfile.isValid()) {
                view.showBillingInfo(
                    paymentProfile.address,
                    paymentProfile.city,
                    paymentProfile.stateName,
                    paymentProfile.countryName
                )
                view.hideState(paymentProfile.stateName.isNullOrEmpty())
            }
        }
    }

    /**
     * A valid profile whose provider is PayPal (in any case) shows its PayPal email, which must
     * not be null; other valid profiles show the card. A null or invalid profile opens the
     * add-payment-method screen for a result instead.
     */
    private fun showPaymentProfile(profile: PaymentProfile?) {
        if (profile != null && profile.isValid()) {
            if (profile.provider.equals(
                    "PayPal",
                    ignoreCase = true
                )
            ) {
                view.showPaypalPaymentProfile(profile.emailPaypal ?: throw NullPointerException())
            } else {
                view.showCreditCardPaymentProfile(profile)
            }
        } else {
            navigator.navigateToPaymentInformationForResult(
                R.string.an_action_add_payment_method,
                view.getSourceScreen()
            )
        }
    }

    /**
     * The after-coupon figures are used only when a coupon exists and isWithCoupon is true. Tax is
     * the tax-inclusive price minus the sale price, e.g. 12.00 and 10.00 give 2.00. The
     * tax-inclusive price also becomes the 3-D Secure amount.
     */
    private fun showPriceAndTaxes(issuePrice: IssuePrice, isWithCoupon: Boolean = false) {
        showTaxRate(issuePrice)
        val currencyCode = issuePrice.displayCurrency.code
        val price = if (issuePrice.coupon != null) {
            if (isWithCoupon)
                issuePrice.taxInclusiveDisplayPriceAfterCoupon
            else
                issuePrice.taxInclusiveDisplayPrice
        } else {
            issuePrice.taxInclusiveDisplayPrice
        }
        val salePrice = if (issuePrice.coupon != null) {
            if (isWithCoupon)
                issuePrice.displayPriceAfterCoupon

            else
                issuePrice.displayPrice

        } else {
            issuePrice.displayPrice

        }
        val taxPrice = price - (salePrice)
        paymentValidationView.amount = price.toString()
        view.showPriceInfo(salePrice, taxPrice, currencyCode, price)
    }

    /**
     * The rate is a fraction turned into a percent. The flag is true when the percent has no
     * fractional part, e.g. 0.25 gives 25.0 and true, 0.125 gives 12.5 and false.
     */
    private fun showTaxRate(price: IssuePrice) {
        price.taxRate?.let {
            val taxPercent = it.toDouble() * 100
            val hasDecimal = taxPercent % 1 == 0.0
            view.showTaxRate(taxPercent, hasDecimal)
        }
    }

    /**
     * Parameters are keyed by string resource ids. An issue or subscription first sends its own
     * click event; a generic confirm event then follows with every parameter collected.
     */
    private fun trackClickConfirmPurchase(free_trial: Boolean?) {
        productPurchaseInfo?.let { productPurchaseInfo ->
            val params = SparseArray<String>()

            if (productPurchaseInfo.type == IssueType) {
                params.put(
                    R.string.an_param_issue_id,
                    productPurchaseInfo.issuePurchaseInfo?.issueDetailView?.issueId?.toString()
                )
                params.put(
                    R.string.an_param_publication_id,
                    productPurchaseInfo.issuePurchaseInfo?.issueDetailView?.publicationId?.toString()
                )
                calnovoAnalyticsRepository.trackClick(R.string.an_click_confirm_purchase_issue, params)
            } else if (productPurchaseInfo.type == SubscriptionType) {
                params.put(
                    R.string.an_param_issue_id,
                    productPurchaseInfo.subscriptionPurchaseInfo?.magazineInfo?.issueId?.toString()
                )
                params.put(
                    R.string.an_param_publication_id,
                    productPurchaseInfo.subscriptionPurchaseInfo?.magazineInfo?.publicationId?.toString()
                )
                params.put(
                    R.string.an_param_publication_name,
                    productPurchaseInfo.subscriptionPurchaseInfo?.magazineInfo?.publicationName
                )

                productPurchaseInfo.subscriptionPurchaseInfo?.campaignCode?.let { campaign ->
                    params.put(
                        R.string.an_param_banner_campaign_id,
                        campaign
                    )
                }

                // Uses the same key as the campaign above, so a non-blank applied code replaces
                // the subscription's original campaign.
                appliedCampaignCode?.takeIf { it.isNotBlank() }?.let { campaign ->
                    params.put(
                        R.string.an_param_banner_campaign_id,
                        campaign
                    )
                }

                calnovoAnalyticsRepository.trackClick(
                    R.string.an_click_confirm_purchase_subs,
                    params
                )
            }

            // These parameters are put after the type-specific trackClick call and before the
            // generic one. A missing coupon id or name is sent as the text "null".
            productPurchaseInfo.bundlePurchaseInfo?.let { bundleInfo ->
                params.put(R.string.an_param_bundle_id, bundleInfo.coupon?.id.toString())
                params.put(R.string.an_param_bundle_name, bundleInfo.coupon?.name.toString())
            }

            productPurchaseInfo.subscriptionPurchaseInfo?.let { subscriptionInfo ->
                val subscriptionView =
                    subscriptionInfo.magazineInfo.subscriptionViews?.firstOrNull { it.productId == productPurchaseInfo.productId }
                params.put(
                    R.string.an_param_subscription_name,
                    subscriptionView?.product?.name
                )
                params.put(R.string.an_param_renewal_frequency, subscriptionInfo.magazineInfo.frequency)
                params.put(
                    R.string.an_param_campaign_num_issues,
                    subscriptionView?.product?.credits.toString()
                )
            }

            // A null flag is sent as "false".
            params.put(R.string.an_param_free_trial, free_trial?.toString() ?: "false")

            calnovoAnalyticsRepository.trackClick(R.string.an_click_confirm_purchase, params)
        }
    }

    /**
     * Sends only when subscription magazine info exists.
     */
    private fun trackCouponApplied(appliedCampaignCode: String?, numOfIssues: Int?) {
        productPurchaseInfo?.subscriptionPurchaseInfo?.magazineInfo?.let { mag ->
            val params = SparseArray<String>()
            params.put(R.string.an_param_issue_id, mag.issueId.toString())
            params.put(R.string.an_param_publication_id, mag.publicationId.toString())
            appliedCampaignCode?.let { code -> params.put(R.string.an_param_banner_campaign_id, code) }
            numOfIssues?.let { num -> params.put(R.string.an_param_campaign_num_issues, num.toString()) }

            calnovoAnalyticsRepository.trackClick(R.string.an_action_click_apply_coupon, params)
        }
    }

    /**
     * Needs the issue, both ids and the country. It maps the fetched price DTO with mapPriceView
     * and stores it on the issue detail so later reads see it. The new price is shown without
     * coupon figures.
     */
    private fun updateIssuePrice() {
        val issuePurchaseInfo = productPurchaseInfo?.issuePurchaseInfo
        val issueDetailView = issuePurchaseInfo?.issueDetailView
        val issueId = issueDetailView?.issueId
        val publicationId = issueDetailView?.publicationId
        val countryCode = productPurchaseInfo?.countryCode
        if (issueDetailView != null
            && (issueId != null)
            && (publicationId != null)
            && countryCode != null
        ) {
            purchaseInteractor.getIssueAndPublication(
                issueId,
                publicationId,
                countryCode
            )
                .map { issueAndPublication -> issueAndPublication.issuePrice }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        val issuePrice = mapPriceView(it)
                        issueDetailView.issuePrice = issuePrice
                        showPriceAndTaxes(issuePrice)
                    },
                    onError = {
                        if (isNetworkError(it)) {
                            view.onPaymentProfileNetworkError()
                        } else {
                            view.onPaymentProfileUnexpectedError()
                        }
                    }
                )
        }
    }

    /**
     * Does nothing unless magazine info, both ids, a country and a non-null code exist. An empty
     * code fetches the plain price; any other code fetches the campaign price.
     * updateAddCouponDialog turns on coupon validation and the coupon error message.
     */
    private fun updateMagazinePrice(couponCode: String?, updateAddCouponDialog: Boolean = false) {
        val magazineInfo = productPurchaseInfo?.subscriptionPurchaseInfo?.magazineInfo
        val issueId = magazineInfo?.issueId
        val pubId = magazineInfo?.publicationId
        val countryCode = productPurchaseInfo?.countryCode
        if (magazineInfo != null
            && (issueId != null)
            && (pubId != null)
            && countryCode != null
            && couponCode != null
        ) {
            // setMagazineSubscriptionInfo stores a missing campaign as "", so updatePrice reaches
            // this plain branch when no campaign was given.
            if (couponCode.isEmpty()) {
                purchaseInteractor.getIssueAndPublication(
                    issueId, pubId, countryCode
                )
                    .map { issueAndPublication ->
                        issueAndPublication.publicationDetails.subscriptionDtos.firstOrNull { subscription ->
                            val purchaseInfo = productPurchaseInfo
                            purchaseInfo != null && subscription.productId == purchaseInfo.productId.toLong()
                        }
                    }
                    // A missing subscription is still emitted as null (see it?.let below).
                    .let {
                        @Suppress("UNCHECKED_CAST")
                        it as Observable<PublicationSubscriptionDto>
                    }
                    .observeOn(observeOnScheduler)
                    .subscribeOn(subscribeOnScheduler)
                    .subscribeBy(
                        onNext = {
                            view.hideLoading()
                            it?.let { updateMagazinePriceAndModel(it, updateAddCouponDialog) }
                            Unit
                        },
                        onError = {
                            view.hideLoading()
                            if (isNetworkError(it)) {
                                view.onPaymentProfileNetworkError()
                            } else {
                                view.onPaymentProfileUnexpectedError()
                            }
                        }
                    )
            } else {
                purchaseInteractor.getIssueAndPublicationWithCampaignCode(
                    issueId,
                    pubId,
                    countryCode,
                    couponCode
                )
                    .map { issueAndPublication ->
                        issueAndPublication.publicationDetails.subscriptionDtos.first { subscription ->
                            val purchaseInfo = productPurchaseInfo
                            purchaseInfo != null && subscription.productId == purchaseInfo.productId.toLong()
                        }
                    }
                    .observeOn(observeOnScheduler)
                    .subscribeOn(subscribeOnScheduler)
                    .subscribeBy(
                        onNext = { publicationSubscriptionDto ->
                            view.hideLoading()
                            updateMagazinePriceAndModel(publicationSubscriptionDto, updateAddCouponDialog, couponCode)
                        },
                        onError = {
                            view.hideLoading()
                            view.hideBlockingLoadingNonDismissable()
                            if (updateAddCouponDialog) {
                                view.onCouponUnexpectedError()
                            }
                            if (isNetworkError(it)) {
                                view.onPaymentProfileNetworkError()
                            } else {
                                view.onPaymentProfileUnexpectedError()
                            }
                        }
                    )
            }
        }
    }

    /**
     * Takes only the first price, which must exist. The mapped price replaces the matching view's
     * price so later issue counts read it. isEmptyOrNull(couponCode) decides whether after-coupon
     * figures are shown. The issue count follows getNumberOfIssues' rule, except that a mini-sub
     * coupon without amountOne throws.
     */
    internal fun updateMagazinePriceAndModel(
        subscription: PublicationSubscriptionDto,
        shouldValidateCoupon: Boolean,
        couponCode: String? = null
    ) {
        val priceDto = subscription.prices[0]
        val issuePrice = mapPriceView(priceDto)
        val subscriptionInfo = productPurchaseInfo?.subscriptionPurchaseInfo
        val magazineInfo = subscriptionInfo?.magazineInfo
        val subscriptionView =
            magazineInfo?.subscriptionViews?.firstOrNull { it.productId == productPurchaseInfo?.productId }
        val productValue = subscription.product
        subscriptionView?.price = issuePrice
        showPriceAndTaxes(
            issuePrice,
            !isEmptyOrNull(couponCode)
        )
        val numberOfIssues =
            if (priceDto.coupon != null
                && priceDto.coupon?.type == IssuePrice.Coupon.MINI_SUB_COUPON_ID
            ) {
                (priceDto.coupon?.amountOne
                    ?: throw NullPointerException()).toInt()
            } else {
                productValue.credits
            }
        view.showNumberOfIssues(numberOfIssues)

        if (shouldValidateCoupon) {
            checkCouponRedeemed(priceDto, issuePrice, couponCode, numberOfIssues)
        }
    }

    /**
     * isFreeTrial only reaches the bundle branch.
     */
    private fun updatePrice(isFreeTrial: Boolean) {
        when (productPurchaseInfo?.type) {
            IssueType -> {
                updateIssuePrice()
            }
            SubscriptionType -> {
                val couponCode =
                    productPurchaseInfo?.subscriptionPurchaseInfo?.campaignCode
                // A null code (no subscription info) makes updateMagazinePrice do nothing.
                updateMagazinePrice(couponCode)
            }
            BundleType -> {
                checkProductPriceForBundle(
                    productPurchaseInfo?.countryCode,
                    productPurchaseInfo?.stateCode,
                    isFreeTrial
                )
            }
            null -> {}
        }
    }

    /**
     * The UI is unlocked either way, but only a true result navigates; false leaves the user on
     * this screen.
     */
    private fun verifyCallback(
        isSuccess: Boolean,
        orderResponse: OrderResponse,
        numberOfIssues: Int,
        magazineInfo: IssueDetailView,
        isSinglePurchase: Boolean
    ) {
        with(view) {
            hideBlockingLoadingNonDismissable()
            allowRotationUI()
            if (isSuccess) {
                goToOrderResult(orderResponse, numberOfIssues, magazineInfo, isSinglePurchase)
            }
        }
    }

    /**
     * Single purchases pass issue count 0; subscriptions count via getNumberOfIssues. A missing
     * issue id is sent as 0, and a missing detail throws inside the callbacks below.
     */
    private fun verifyEntitlement(orderResponseDto: OrderResponse) {
        val isSinglePurchase = productPurchaseInfo?.type == IssueType
        val issueDetailView = if (isSinglePurchase) {
            productPurchaseInfo?.issuePurchaseInfo?.issueDetailView
        } else {
            productPurchaseInfo?.subscriptionPurchaseInfo?.magazineInfo
        }
        val issueId: Int = issueDetailView?.issueId ?: 0
        val numberOfIssues: Int = if (isSinglePurchase) {
            0
        } else {
            getNumberOfIssues(issueDetailView)
        }

        val subscription = purchaseInteractor.verifyEntitlement(issueId)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(
                onNext = {
                    verifyCallback(
                        it,
                        orderResponseDto,
                        numberOfIssues,
                        issueDetailView ?: throw NullPointerException(),
                        isSinglePurchase
                    )
                },
                onError = {
                    verifyError(
                        it,
                        orderResponseDto,
                        numberOfIssues,
                        issueDetailView ?: throw NullPointerException(),
                        isSinglePurchase
                    )
                }
            )
        this.addSubscription(subscription)
    }

    /**
     * Runs only after the order was accepted, so the failure is reported with publication and
     * issue ids and the user still reaches the order result.
     */
    private fun verifyError(
        error: Throwable,
        orderResponse: OrderResponse,
        numberOfIssues: Int,
        magazineInfo: IssueDetailView,
        isSinglePurchase: Boolean
    ) {
        val extra =
            "Unable to create entitlement for PublicationId: ${magazineInfo.publicationId} - IssueId: ${magazineInfo.issueId}"
        errorLogRepository.sendError(error, extra)
        with(view) {
            hideBlockingLoadingNonDismissable()
            allowRotationUI()
        }
        goToOrderResult(orderResponse, numberOfIssues, magazineInfo, isSinglePurchase)
    }

    /**
     * The empty code selects the plain price and skips coupon validation.
     */
    override fun checkPriceAfterRemovingCouponCode() {
        view.showLoading()
        updateMagazinePrice("", false)
    }

    /**
     * Reprices with the code and validates it, which shows the coupon as applied or not applied.
     */
    override fun checkPriceWithCouponCode(couponCode: String) {
        updateMagazinePrice(couponCode, true)
    }

    override fun clickEditPaymentProfile() {
        navigator.navigateToPaymentSummary(view.getPaymentUpdateSourceScreen())
    }

    /**
     * The click is tracked before validation, so it is sent even when purchase is refused.
     * Rotation is blocked and a non-dismissable loader shown; purchaseCallback or purchaseError
     * release both.
     */
    override fun doPurchase(isFreeTrial: Boolean, purchaseNonce: String?) {
        freeTrial = isFreeTrial
        trackClickConfirmPurchase(isFreeTrial)
        if (checkMandatoryFields(productPurchaseInfo)) {
            view.blockRotationUI()
            view.showBlockingLoadingNonDismissable()
            productPurchaseInfo?.let { purchaseInfo ->
                CoroutineLauncher.launch(
                    coroutine = {
                        purchaseInteractor.purchase(
                            purchaseInfo,
                            getCoupon(purchaseInfo, isFreeTrial),
                            purchaseNonce
                        )
                    },
                    onSuccess = { purchaseCallback(it, isFreeTrial) },
                    onError = { purchaseError(it) },
                    coroutinesDispatchers = calnovoCoroutineDispatchers
                )
            }
        } else {
            view.onPurchaseUnexpectedError()
        }
    }

    override fun getPaymentProfile(
        isSignedFlow: Boolean,
        shouldCheckPrice: Boolean
    ) {
        // With Google in-app billing supported no profile is loaded, so none of the country,
        // currency or token steps run.
        if (configurationRepository.isGoogleIapSupported) {
            return
        } /* Do not check for payment info */
        if (userManagerRepository.isUserLogged()) {
            // shouldCheckPrice chooses repricing; isSignedFlow fills the flag that only bundle
            // pricing uses.
            fetchPaymentProfile(shouldCheckPrice, isSignedFlow)
        } else {
            navigator.navigateToSignInForResult(
                view.getSignInTitle(),
                view.getSourceScreen()
            )
        }
    }

    /**
     * Reloads the profile and always reprices.
     */
    override fun getUpdatedPrice(isSubscribeTo: Boolean) {
        fetchPaymentProfile(true, isSubscribeTo)
    }

    /**
     * Requests a Braintree client token for the user with the model's currency, which is null if
     * the default-currency lookup has not finished. Both outcomes hide the loader.
     */
    override fun getUserPaymentToken() {
        val subscription =
            paymentInfoInteractor.getUserInfo()
                .flatMap { table ->
                    paymentInfoInteractor.getBrainTreeToken(
                        table.id,
                        "braintree",
                        productPurchaseInfo?.countryCurrency
                    )
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeErrorSafe(
                    {
                        view.hideLoading()
                        view.onBrainTreeTokenReceived(it)
                    },
                    {
                        view.hideLoading()
                        view.onPaymentProfileUnexpectedError()
                    }
                )
        this.addSubscription(subscription)
    }

    /**
     * With 3-D Secure enabled, only a card payment that is not a subscribe-to purchase goes
     * through verification first; PayPal and subscribe-to purchases buy directly.
     */
    override fun onClickPurchaseButton(isSubscribeTo: Boolean) {
        if (purchaseInteractor.is3DSecureEnabled()) {
            if (view.isInPayPalMode() || isSubscribeTo) {
                doPurchase(isSubscribeTo)
            } else {
                handle3DSecureOnPurchase()
            }
        } else {
            doPurchase(isSubscribeTo)
        }
    }

    /**
     * No country or currency is set yet, so checkMandatoryFields fails until a profile is loaded.
     * isSubscribe decides whether the coupon price is shown.
     */
    override fun setBundleInfo(price: IssuePrice, coupon: IssuePrice.Coupon?, isSubscribe: Boolean) {
        productPurchaseInfo = ProductPurchaseInfo(
            BundleType,
            price.productId,
            price.id,
            null,
            null,
            BundlePurchaseInfo(coupon)
        )
        view.showBundleInfo()
        showPriceAndTaxes(price, isSubscribe)
    }

    /**
     * Uses the view matching productId, else the default view, and a price id of 0 when neither
     * has a price. Without a product id the model becomes null and later steps do nothing. A null
     * campaign code is stored as "".
     */
    override fun setMagazineSubscriptionInfo(
        issueDetailView: IssueDetailView,
        campaignCode: String?,
        productId: Int?
    ) {
        purchaseInteractor.saveLastIssueProfileToPurchaseData(
            issueDetailView.publicationId,
            issueDetailView.issueId
        )
        val subscriptionView = issueDetailView.subscriptionViews.firstOrNull { it.productId == productId }
        val defaultSubscriptionView = issueDetailView.defaultSubscriptionView
        val subView = subscriptionView ?: defaultSubscriptionView
        val priceId = subView?.price?.id ?: 0
        productPurchaseInfo = subView?.product?.id?.toInt()?.let {
            ProductPurchaseInfo(
                SubscriptionType,
                it,
                priceId,
                null,
                SubscriptionPurchaseInfo(
                    issueDetailView,
                    campaignCode ?: ""
                )
            )
        }
        // Subscription info is shown only when the latest issue has a cover.
        issueDetailView.latestIssueCover?.let {
            view.showMagazineSubscriptionInfo(
                it,
                issueDetailView.publicationName,
                getNumberOfIssues(issueDetailView)
            )
        }

        subView?.price?.let {
            showPriceAndTaxes(it, it.coupon != null)
        }
    }

    /**
     * The model is null without a product view id. A missing issue price leaves the price id null,
     * and checkMandatoryFields then refuses the purchase.
     */
    override fun setSingleIssueInfo(issueDetailView: IssueDetailView) {
        purchaseInteractor.saveLastIssueProfileToPurchaseData(
            issueDetailView.publicationId,
            issueDetailView.issueId
        )

        productPurchaseInfo = issueDetailView.productView?.id?.toInt()?.let {
            ProductPurchaseInfo(
                IssueType,
                it,
                issueDetailView.issuePrice?.id,
                IssuePurchaseInfo(
                    issueDetailView
                )
            )
        }

        view.showSingleIssueInfo(
            issueDetailView.coverImage,
            issueDetailView.publicationName,
            issueDetailView.issueName
        )

        // The coupon price is shown whenever the issue price carries a coupon.
        issueDetailView.issuePrice?.let {
            showPriceAndTaxes(it, it.coupon != null)
        }
    }

}
