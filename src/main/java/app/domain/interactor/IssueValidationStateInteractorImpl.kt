/*
 * Works out the paywall for one issue as a pair: a single-purchase state and a subscription state.
 * validateStatus picks a path from the login flag. For a logged-in user it zips the entitlement
 * verification with the user's issue subscriptions and sends both into the logged-in issue and
 * subscription rules. For a guest only the price data is used. When Google IAP is supported,
 * prices and trial data come from Play and are written into the passed SubscriptionView objects,
 * so callers see those changes. userHasAccess fetches the publication and issue, maps them and
 * reads the resulting pair.
 */
package app.domain.interactor

import app.remote.dto.AccessType
import app.remote.dto.AccessValidation
import app.remote.dto.EntitlementVerificationBundle
import app.remote.dto.Issue2
import app.remote.dto.IssueSubscription
import app.remote.dto.Publication
import app.data.remote.api.dto.SubscriptionStatus
import app.remote.dto.Verification
import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.store.GooglePlayBillingSource
import app.service.CatalogService
import app.service.IssueAccessService
import app.service.SubscriptionService
import app.preferences.UserPreferencesStore
import app.ui.util.UiUtils
import app.issue.detail.IssuePrice
import app.issue.detail.SubscriptionView
import app.issue.mapping.IssueDetailMapper
import kotlinx.coroutines.rx1.awaitFirst
import kotlinx.coroutines.rx1.awaitSingle
import rx.Observable
import app.domain.interactor.IssueAccessRepository as IssueValidationStateInteractor

/**
 * Keeps no mutable state of its own; each result is built from the injected sources on every call.
 */
class IssueValidationStateInteractorImpl(
    private val configurationRepository: AppConfig,
    private val userManagerRepository: UserPreferencesStore,
    private val entitlementApiRepository: IssueAccessService,
    private val fulfillmentApiRepository: SubscriptionService,
    private val googleIapRepository: GooglePlayBillingSource,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val newsstandsApiRepository: CatalogService,
    private val countryCurrencyInteractor: CountryCurrencyProvider,
    private val issueMapper: IssueDetailMapper
) : IssueValidationStateInteractor {

    /**
     * Returns displayPrice when the tax-inclusive price is exactly 0.0, otherwise the
     * tax-inclusive price after coupon; a null view gives -1.0. Example: tax-inclusive 12.0 and
     * after-coupon 9.6 gives 9.6. The zero branch does not look at any after-coupon value.
     */
    private fun getDisplayPrice(priceView: IssuePrice?): Double {
        return priceView?.run {
            if (taxInclusiveDisplayPrice == 0.0) {
                displayPrice
            } else {
                taxInclusiveDisplayPriceAfterCoupon
            }
        } ?: -1.0
    }

    /**
     * Branches are tried in order and the first match wins. A null verification fails every
     * accessType and isAllow check, because null == false is false, so it ends in CompletedState.
     */
    private fun getIssueStatusLogged(
        verification: Verification?,
        priceView: IssuePrice?
    ): Observable<PaywallState> {
        return when {
            // Both allowed branches that return AccessTypeState (entitlement, or checkout already
            // done) are what userHasAccess counts as access.
            verification?.accessType == AccessType.ENTITLEMENT && verification.isAllow ->
                Observable.just(PaywallState.AccessTypeState(AccessType.ENTITLEMENT))
            verification?.accessType == AccessType.CHECKOUT && verification.isAllow && verification.isCheckedOut ->
                Observable.just(PaywallState.AccessTypeState(AccessType.CHECKOUT))
            // Checkout is allowed but not yet used, so OpenState is returned rather than an access
            // state.
            verification?.accessType == AccessType.CHECKOUT && verification.isAllow && verification.isCheckedOut.not() ->
                Observable.just(PaywallState.OpenState())
            // Denied with a server price and no Google IAP: the price text is empty when the
            // currency code is null, and isFree means displayPrice is exactly 0.0, whatever the
            // coupon.
            verification?.isAllow == false && priceView != null && configurationRepository.isGoogleIapSupported.not() -> {
                val priceMsg = priceView.displayCurrency?.code
                    ?.run { UiUtils.formatPrice(this, getDisplayPrice(priceView)) }.orEmpty()
                val isFree = priceView.displayPrice == 0.0
                val allowPriceText = hasVat(priceView)
                Observable.just(PaywallState.PriceState(priceMsg, isFree, allowPriceText))
            }
            // With Google IAP the price comes from Play; without a SKU the checks below apply
            verification?.isAllow == false && priceView?.sku != null ->
                googleIapRepository.requestSinglePurchaseGooglePlayPrice(priceView.sku!!)
            // Reached only when there is no price view, or IAP is on and there is no SKU. A
            // checked-out denial with access validations wins over the null-price case below.
            verification?.isAllow == false && verification.isCheckedOut && verification.accessValidations.isEmpty().not() ->
                Observable.just(PaywallState.ConfirmedState())
            // A denied issue that has a price view but no usable SKU under IAP, or any other
            // leftover case, falls through to CompletedState.
            verification?.isAllow == false && priceView == null ->
                Observable.just(PaywallState.CancelledState())
            else -> Observable.just(PaywallState.CompletedState())
        }
    }

    /**
     * Guest version of the rules above with no verification: server price without IAP, Play price
     * with a SKU, CancelledState without a price view, and CompletedState when IAP is on but the
     * SKU is missing.
     */
    private fun getIssueStatusNotLogged(priceView: IssuePrice?): Observable<PaywallState> {
        return when {
            priceView != null && configurationRepository.isGoogleIapSupported.not() -> {
                val priceMsg = priceView.displayCurrency?.code
                    ?.run { UiUtils.formatPrice(this, getDisplayPrice(priceView)) }.orEmpty()
                val isFree = priceView.displayPrice == 0.0
                val allowPriceText = hasVat(priceView)
                Observable.just(PaywallState.PriceState(priceMsg, isFree, allowPriceText))
            }
            // With Google IAP the price comes from Play; without a SKU the state is unknown
            priceView?.sku != null -> googleIapRepository.requestSinglePurchaseGooglePlayPrice(priceView.sku!!)
            priceView == null -> Observable.just(PaywallState.CancelledState())
            else -> Observable.just(PaywallState.CompletedState())
        }
    }

    /**
     * Its list feeds hasActiveClassicSubscription in the logged-in subscription rules.
     */
    private fun getIssueSubscriptions(userId: Long, publicationId: Int): Observable<List<IssueSubscription>> {
        return fulfillmentApiRepository.getIssueSubscriptionsValidation(userId, publicationId)
    }

    /**
     * Only the first subscription view sets the product type. Types 2 and 3 are checked against
     * the issue subscriptions and type 4 against the verification's access validations. An empty
     * list makes every type check false and gives NoopSubscriptionState.
     */
    private fun getSubscriptionStatusLogged(
        verification: Verification?,
        subscriptionViews: List<SubscriptionView>,
        issueSubscriptions: List<IssueSubscription>?
    ): Observable<SubscriptionState> {
        val defaultSubscription = subscriptionViews.firstOrNull()
        val isSubscriptionTypeStandardOrStandardTT =
            defaultSubscription?.product?.type == 2 || defaultSubscription?.product?.type == 3
        val hasActiveClassicSubscriptionACS =
            isSubscriptionTypeStandardOrStandardTT && hasActiveClassicSubscription(issueSubscriptions)
        val isSubscriptionTypeAYCR = defaultSubscription?.product?.type == 4
        val hasActiveAycrSubscriptionACS =
            isSubscriptionTypeAYCR && hasActiveAycrSubscription(verification?.accessValidations)
        val noActiveSubscriptionsStandard =
            isSubscriptionTypeStandardOrStandardTT && hasActiveClassicSubscription(issueSubscriptions).not()
        return when {
            // An active subscription of the matching type gives EmptySubscriptionState, which
            // userHasAccess treats as access.
            hasActiveClassicSubscriptionACS || hasActiveAycrSubscriptionACS -> Observable.just(
                SubscriptionState.EmptySubscriptionState()
            )
            // Types 2 or 3 with nothing active: with IAP every view's SKU is priced through Play.
            // Without IAP only the first view's price is formatted through
            // handleSubscriptionDiscounts.
            noActiveSubscriptionsStandard -> {
                if (configurationRepository.isGoogleIapSupported) {
                    // flatMap merges the Play replies in whatever order they arrive and toList
                    // waits for all of them, so results are matched back by SKU. An error from any
                    // request fails the whole state.
                    Observable.from(subscriptionViews).flatMap {
                        googleIapRepository.requestGoogleSubscriptionPrice(it.price.sku)
                    }.toList().map { googleSubscriptionPrices ->
                        googleSubscriptionPrices.forEach { googleSubscription ->
                            subscriptionViews.firstOrNull { it.price.sku == googleSubscription.sku }
                                ?.apply {
                                    // A free trial is allowed exactly when Play returns a
                                    // non-empty trial period string.
                                    isAllowFreeTrial = googleSubscription.freeTrialPeriod.length > 0
                                    freeTrialPeriod = googleSubscription.freeTrialPeriod
                                    subscriptionPeriodAmount = googleSubscription.subscriptionAmountPeriod
                                    subscriptionPeriodTime = googleSubscription.subscriptionTimePeriod
                                    // Currency and price are written into the view's own price
                                    // object, replacing the server values. Views with no matching
                                    // Play reply keep their server data.
                                    price.displayCurrency.code = googleSubscription.currencyCode
                                    price.displayPrice = googleSubscription.price
                                }
                        }
                        SubscriptionState.SubscriptionViewList(subscriptionViews)
                    }
                } else Observable.just(handleSubscriptionDiscounts(defaultSubscription?.price))
            }
            // Type 4 with an empty validation list chooses PriceViewTwo or PriceViewOne from the
            // trial flag. A null list matches neither and falls through. A non-empty list with no
            // ACTIVE entry gives PriceViewThree.
            verification != null
                    && defaultSubscription?.product?.type == 4
                    && verification.accessValidations?.isEmpty() == true && defaultSubscription.isAllowFreeTrial ->
                Observable.just(SubscriptionState.PriceViewTwo(defaultSubscription.price))
            verification != null
                    && defaultSubscription?.product?.type == 4
                    && verification.accessValidations?.isEmpty() == true
                    && defaultSubscription.isAllowFreeTrial.not() ->
                Observable.just(SubscriptionState.PriceViewOne(defaultSubscription.price))
            (defaultSubscription != null) && (defaultSubscription.product?.type == 4) && (verification != null)
                    && verification.accessValidations?.isNotEmpty() == true
                    && hasActiveAycrSubscription(verification.accessValidations).not() ->
                Observable.just(SubscriptionState.PriceViewThree(defaultSubscription.price))
            else -> Observable.just(SubscriptionState.NoopSubscriptionState())
        }
    }

    /**
     * Guests have no subscription records, so types 2 and 3 always show prices, and type 4 picks a
     * price view only from the trial flag.
     */
    private fun getSubscriptionStatusNotLogged(
        subscriptionViews: List<SubscriptionView>
    ): Observable<SubscriptionState> {
        val defaultSubscription = subscriptionViews.firstOrNull()
        val isSubscriptionTypeStandardOrStandardTT =
            defaultSubscription?.product?.type == 2 || defaultSubscription?.product?.type == 3
        val isSubscriptionTypeAYCR = defaultSubscription?.product?.type == 4
        return when {
            isSubscriptionTypeStandardOrStandardTT -> {
                if (configurationRepository.isGoogleIapSupported) {
                    Observable.from(subscriptionViews).flatMap {
                        googleIapRepository.requestGoogleSubscriptionPrice(it.price.sku)
                    }.toList().map { googleSubscriptionPrices ->
                        googleSubscriptionPrices.forEach { googleSubscription ->
                            subscriptionViews.firstOrNull { it.price.sku == googleSubscription.sku }
                                ?.apply {
                                    isAllowFreeTrial = googleSubscription.freeTrialPeriod.length > 0
                                    freeTrialPeriod = googleSubscription.freeTrialPeriod
                                    subscriptionPeriodAmount = googleSubscription.subscriptionAmountPeriod
                                    subscriptionPeriodTime = googleSubscription.subscriptionTimePeriod
                                    price.displayCurrency.code = googleSubscription.currencyCode
                                    price.displayPrice = googleSubscription.price
                                }
                        }
                        SubscriptionState.SubscriptionViewList(subscriptionViews)
                    }
                } else Observable.just(handleSubscriptionDiscounts(defaultSubscription?.price))
            }
            isSubscriptionTypeAYCR && defaultSubscription?.isAllowFreeTrial == true ->
                Observable.just(SubscriptionState.PriceViewTwo(defaultSubscription.price))
            isSubscriptionTypeAYCR && defaultSubscription?.isAllowFreeTrial == false ->
                Observable.just(SubscriptionState.PriceViewOne(defaultSubscription.price))
            else -> Observable.just(SubscriptionState.NoopSubscriptionState())
        }
    }

    private fun getVerification(userId: Long, issueId: Int): Observable<Verification> {
        return entitlementApiRepository.verification(userId, issueId)
    }

    /**
     * zip emits one bundle per pair of replies, so each request must emit. An error from either
     * call fails the bundle.
     */
    private fun getVerificationCalls(
        userId: Long,
        publicationId: Int,
        issueId: Int
    ): Observable<EntitlementVerificationBundle> {
        return Observable.zip(
            getVerification(userId, issueId),
            getIssueSubscriptions(userId, publicationId)
        ) { t1, t2 ->
            EntitlementVerificationBundle(t1, t2)
        }
    }

    /**
     * Takes the tax-inclusive values when they are non-zero, otherwise the display values, both
     * before and after coupon. Example: tax-inclusive 0.0, display 10.0, tax-inclusive after
     * coupon 0.0, display after coupon 8.0 gives 10.0 and 8.0. A coupon is present, so the result
     * is DiscountedSubscriptionPrice with hasZeroDiscount false.
     */
    private fun handleSubscriptionDiscounts(priceView: IssuePrice?): SubscriptionState {
        priceView ?: return SubscriptionState.NoopSubscriptionState()
        val subscriptionPrice = priceView.taxInclusiveDisplayPrice
            .takeIf { it != 0.0 }
            ?: priceView.displayPrice
        val subscriptionPriceAfterCoupon = priceView.taxInclusiveDisplayPriceAfterCoupon
            .takeIf { it != 0.0 }
            ?: priceView.displayPriceAfterCoupon
        val subscriptionCoupon = priceView.coupon
        val allowPriceText = hasVat(priceView)
        // A null currency code ends the method with NoopSubscriptionState, so no price text is
        // built without a currency.
        val formattedSubscriptionPrice = priceView.displayCurrency.code
            ?.run { UiUtils.formatPrice(this, subscriptionPrice) }
            ?: return SubscriptionState.NoopSubscriptionState()
        // The !! relies on the currency code check just above.
        val formattedSubscriptionPriceAfterCoupon =
            UiUtils.formatPrice(
                priceView.displayCurrency.code!!,
                subscriptionPriceAfterCoupon
            )
        val hasZeroDiscount = hasZeroDiscount(
            subscriptionPrice,
            subscriptionPriceAfterCoupon
        )
        return when {
            // Without a coupon only the price and the VAT flag are shown. With one, both formatted
            // prices and the coupon are passed on, even when the coupon changes nothing.
            subscriptionCoupon == null -> SubscriptionState.VatSubscriptionPrice(
                formattedSubscriptionPrice,
                allowPriceText
            )
            else -> SubscriptionState.DiscountedSubscriptionPrice(
                formattedSubscriptionPrice,
                formattedSubscriptionPriceAfterCoupon,
                allowPriceText,
                subscriptionCoupon,
                hasZeroDiscount
            )
        }
    }

    /**
     * True when any access validation is ACTIVE; a null or empty list gives false.
     */
    private fun hasActiveAycrSubscription(accessValidations: List<AccessValidation>?): Boolean {
        return accessValidations?.any { it.status == SubscriptionStatus.ACTIVE } ?: false
    }

    /**
     * Counts an issue subscription as active when its status is 1, 2 or 6; a null or empty list
     * gives false.
     */
    private fun hasActiveClassicSubscription(issueSubscriptions: List<IssueSubscription>?): Boolean {
        return issueSubscriptions?.any { it.status == 1 || it.status == 2 || it.status == 6 } ?: false
    }

    /**
     * True when the regular pair or the after-coupon pair has both values non-zero and different.
     * Example: tax-inclusive 12.0 and display 10.0 gives true. Tax-inclusive 10.0 and display
     * 10.0, with both coupon values 0.0, gives false.
     */
    private fun hasVat(priceView: IssuePrice?): Boolean {
        return priceView?.let {
            val nonFreeZero = priceView.taxInclusiveDisplayPrice != 0.0 && priceView.displayPrice != 0.0
            val nonSamePrices = priceView.taxInclusiveDisplayPrice != priceView.displayPrice
            val nonFreeCoupon = priceView.taxInclusiveDisplayPriceAfterCoupon != 0.0
                    && priceView.displayPriceAfterCoupon != 0.0
            val nonSameCoupon = priceView.taxInclusiveDisplayPriceAfterCoupon !=
                                    priceView.displayPriceAfterCoupon
            nonFreeZero && nonSamePrices || nonFreeCoupon && nonSameCoupon
        } ?: false
    }

    /**
     * Double.compareTo gives exact equality, so 10.0 and 10.0 mean the coupon gives no discount.
     * Unlike ==, it treats NaN as equal to NaN and 0.0 and -0.0 as different.
     */
    private fun hasZeroDiscount(price: Double, priceAfterCoupon: Double): Boolean {
        return price.compareTo(priceAfterCoupon) == 0
    }

    /**
     * Reads the cydenex record, country, currency (resolved from the cydenex currency), payment
     * profile state and distribution platform, then requests the issue. A null coupon is sent as
     * an empty string. awaitFirst suspends and throws if a source completes without emitting.
     */
    override suspend fun getIssue(issueId: Int, couponCode: String?): Issue2 {
        val cydenexInfo = newsstandsDatabaseRepository.cydenex.awaitFirst()
        val countryCode = countryCurrencyInteractor.getCountryCode()
        val currencyCode = countryCurrencyInteractor.getCurrencyCode(cydenexInfo.currencyCode).awaitFirst()
        val paymentProfileStateCode = userManagerRepository.getPaymentProfileStateCode()
        val currentDistributionPlatform = configurationRepository.currentDistributionPlatform
        return newsstandsApiRepository.getIssue(
            cydenexInfo.cydenexId,
            issueId,
            currentDistributionPlatform,
            countryCode,
            paymentProfileStateCode,
            currencyCode,
            couponCode ?: ""
        ).awaitFirst()
    }

    /**
     * Same inputs as getIssue, but for the publication. orEmpty has the same effect as the elvis
     * operator used there.
     */
    override suspend fun getPublication(publicationId: Int, couponCode: String?): Publication {
        val cydenexInfo = newsstandsDatabaseRepository.cydenex.awaitFirst()
        val countryCode = countryCurrencyInteractor.getCountryCode()
        val currencyCode = countryCurrencyInteractor.getCurrencyCode(cydenexInfo.currencyCode).awaitFirst()
        val paymentProfileStateCode = userManagerRepository.getPaymentProfileStateCode()
        val currentDistributionPlatform = configurationRepository.currentDistributionPlatform
        return newsstandsApiRepository.getPublication(
            cydenexInfo.cydenexId,
            publicationId,
            currentDistributionPlatform,
            countryCode,
            paymentProfileStateCode,
            currencyCode,
            couponCode.orEmpty()
        ).awaitFirst()
    }

    override suspend fun userHasAccess(
        userId: Long,
        publicationId: Int,
        issueId: Int,
        couponCode: String?
    ): Boolean {
        // The two requests run one after the other, and each one reads the cydenex and currency
        // again.
        val publication = getPublication(publicationId, couponCode)
        val issue = getIssue(issueId, couponCode)
        // The mapper combines issue and publication into the single-purchase price and the
        // subscription views used below. Any Play data later written into those views stays only
        // in this local result.
        val issueDetailView = issueMapper.mapToIssueDetailView(issue, publication)
        // The rules run here with the user id passed in. Whether the logged-in or guest rules
        // apply is decided from the stored login state.
        val statuses = validateStatus(
            userId, publicationId, issueId, issueDetailView.issuePrice, issueDetailView.subscriptionViews
        ).awaitSingle()
        // Access means either access state on the single purchase (entitlement or checkout already
        // done) or an active subscription of the matching type.
        return statuses.first is PaywallState.AccessTypeState
                || statuses.second is SubscriptionState.EmptySubscriptionState
    }

    /**
     * flatMap with just works like map here, turning each validation list into whether it holds an
     * ACTIVE entry.
     */
    override fun userHasActiveSubscriptions(userId: Long): Observable<Boolean> {
        return entitlementApiRepository.accessValidation(userId).flatMap { list ->
            Observable.just(hasActiveAycrSubscription(list))
        }
    }

    /**
     * The user id comes from the preferences store, not from a parameter. zip emits only after all
     * three sources emit, and the result is true when either auto-renewable list is non-empty or
     * an ACTIVE access validation exists.
     */
    override fun userHasAutoRenewableSubscriptions(): Observable<Boolean> {
        val userId = userManagerRepository.getUserId()
        return Observable.zip(
            fulfillmentApiRepository
                .getAutoRenewableBundleSubscriptions(userId),
            fulfillmentApiRepository
                .getAutoRenewableIssueSubscriptions(userId),
            userHasActiveSubscriptions(userId),
        ) { bundleSubs, issueSubs, activeSubs ->
            bundleSubs.isEmpty().not() || issueSubs.isEmpty().not() || activeSubs
        }
    }

    /**
     * The login check runs when this method is called, not when the Observable is subscribed. On
     * the guest path userId, publicationId and issueId are not used. Both paths zip the two states
     * into one pair, so each state Observable must emit.
     */
    override fun validateStatus(
        userId: Long,
        publicationId: Int,
        issueId: Int,
        singlePurchasePriceView: IssuePrice?,
        subscriptionViews: List<SubscriptionView>
    ): Observable<Pair<PaywallState, SubscriptionState>> {
        return when {
            userManagerRepository.isUserLogged() -> getVerificationCalls(
                userId, publicationId, issueId
            ).flatMap { verificationBundle ->
                Observable.zip(
                    getIssueStatusLogged(
                        verificationBundle?.entitlementVerificationDto, singlePurchasePriceView
                    ),
                    getSubscriptionStatusLogged(
                        verificationBundle?.entitlementVerificationDto,
                        subscriptionViews,
                        verificationBundle?.issueSubscriptionDtoList
                    )
                ) { issueState, subscriptionState -> issueState to subscriptionState }
            }
            else -> Observable.zip(
                getIssueStatusNotLogged(
                    singlePurchasePriceView
                ),
                getSubscriptionStatusNotLogged(subscriptionViews)
            ) { issueState, subscriptionState -> issueState to subscriptionState }
        }
    }
}
