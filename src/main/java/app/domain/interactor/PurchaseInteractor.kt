/*
 * Builds and posts purchase orders, and loads the issue and publication data shown before a
 * purchase, by combining local stores with remote services through RxJava Observables. Most remote
 * calls first wait on the cydenex value from the library issue data source, and its cydenexId is
 * copied into each request or lookup. makePurchase and sendGooglePaymentToZenith build an
 * OrderBase from the user id, country code and payment profile state code, then hand it to
 * postOrder, postPromoOrder or postGoogleIapOrder. Issue loading chains cydenex, the country's
 * default currency, the issue and then the publication through the nested IssueFetcher and
 * IssueByCurrency functions. Entitlement checks turn a denied verification into an error before
 * retry handling.
 */
package app.domain.interactor

import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.client.base.core.domain.util.v4.RetryWithDelay
import app.domain.model.NewsstandInfo
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.ProductView
import app.issue.presenter.PurchaseMode
import app.preferences.UserPreferencesStore
import app.remote.dto.IssueAndPublication
import app.remote.dto.OrderResponse
import app.remote.dto.PriceDto
import app.remote.dto.Verification
import app.remote.request.GoogleIapOrderRequest
import app.data.remote.GooglePurchase
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import app.remote.request.PromoOrderRequest
import app.service.CatalogService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.PaymentService
import com.android.billingclient.api.BillingFlowParams
import com.calnovo.baseapplication.common.domain.exception.EntitlementDeniedException
import java.util.Date
import kotlinx.coroutines.rx1.awaitFirst
import rx.Observable
import rx.functions.Func1

/**
 * Implements PaymentRepository on top of BaseCommerceRepository. commerceApiRepository,
 * authenticationDatabaseRepository and platformId are plain constructor parameters passed to the
 * base class, so the post methods below reach commerceApiRepository through that base class.
 */
internal class PurchaseInteractor
constructor(
    commerceApiRepository: PaymentService,
    authenticationDatabaseRepository: UserDataSource,
    private val newsstandsApiRepository: CatalogService,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val entitlementApiRepository: IssueAccessService,
    private val userManagerRepository: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val projectConfigurationRepository: CountryConsentDataSource,
    private val catalogApiRepository: CountryRestrictionService,

    private val countryCurrencyInteractor: CountryCurrencyProvider,
    platformId: Int,
    private val applicationId: Int
) : BaseCommerceRepository(commerceApiRepository, authenticationDatabaseRepository, platformId), PaymentRepository {

    private var is3DSecureEnabled: Boolean = false

    // Read from configurationRepository once, on first use, and then kept for the life of this
    // object; IssueByCurrency reads currentDistributionPlatform again on each call instead.
    private val distributionPlatform by lazy { configurationRepository.currentDistributionPlatform }

    // ISSUE maps to the one-time in-app sku type string, and every other purchase mode maps to the
    // subscription sku type string.
    private fun getSkuType(purchaseMode: PurchaseMode): String {
        return if (purchaseMode == PurchaseMode.ISSUE) "inapp" else "subs"
    }

    // Returns the first price whose platform equals the cached distributionPlatform, or null when
    // the list is empty or no entry matches.
    override fun getActivePrice(prices: List<PriceDto>): PriceDto? {
        return prices.find { it.distributionPlatform == distributionPlatform }
    }

    // Looks up the configured default currency for the country, then lets
    // countryCurrencyInteractor map the country and currency pair to the value that is emitted;
    // each upstream emission starts one downstream lookup.
    override fun getDefaultCurrencyForCountry(countryCode: String): Observable<String> {
        return projectConfigurationRepository.getDefaultCurrencyForCountry(countryCode)
            .flatMap { currencyCode -> countryCurrencyInteractor.getAssociatedCountryCurrencyObservable(countryCode, currencyCode) }
    }

    // setSku and setType run inside apply on the builder, so the sku type follows purchaseMode:
    // ISSUE gives "inapp" and any subscription mode gives "subs".
    override fun getGoogleBillingParams(sku: String, purchaseMode: PurchaseMode): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .apply {
                setSku(sku)
                setType(getSkuType(purchaseMode))
            }.build()
    }

    override fun getIssueAndPublication(
        issueId: Int,
        publicationId: Int,
        countryCode: String
    ): Observable<IssueAndPublication> {
        return executeGetIssueAndPublication(issueId, publicationId, countryCode, "")
    }

    override fun getIssueAndPublicationWithCampaignCode(
        issueId: Int,
        publicationId: Int,
        countryCode: String,
        campaignCode: String
    ): Observable<IssueAndPublication> {
        return executeGetIssueAndPublication(
            issueId, publicationId, countryCode, campaignCode
        )
    }

    override fun is3DSecureEnabled(): Boolean {
        return is3DSecureEnabled
    }

    override fun isPublicationForPaymentCountryRestricted(
        publicationId: Int,
        paymentCountryCode: String
    ): Observable<Boolean> {
        // Emits true only when the first restriction's country code equals paymentCountryCode, and
        // a null or empty list emits false; for example, "CA" against a list whose first entry is
        // CA emits true.
        return catalogApiRepository.getCountryRestrictions(publicationId, paymentCountryCode).flatMap { countryRestrictions ->
            when {
                countryRestrictions.isNullOrEmpty() -> Observable.just(false)

                paymentCountryCode == countryRestrictions[0].country.code -> Observable.just(true)

                else -> Observable.just(false)
            }
        }
    }

    override fun makePurchase(
        productId: Int,
        priceId: Int,
        coupon: IssuePrice.Coupon?,
        purchaseNonce: String?
    ): Observable<OrderResponse> {
        // The country code is read here to resolve the currency and read again inside the order,
        // so these are two separate calls to countryCurrencyInteractor.
        return getDefaultCurrencyForCountry(countryCurrencyInteractor.getCountryCode())
            .flatMap { currencyCode ->
                val orderBase = OrderBase().apply {
                    distributionPlatform = 1
                    paymentHandler = "braintree"
                    sourceApplicationId = applicationId
                    type = 2
                    sourceType = 1
                    userId = userManagerRepository.getUserId()
                    countryCode =
                        countryCurrencyInteractor.getCountryCode()
                    stateCode = userManagerRepository.getPaymentProfileStateCode()
                    transactedDate = Date()
                    this.currencyCode = currencyCode
                    // The nonce is set only when one was passed; with null, paymentMethodNonce
                    // keeps whatever value OrderBase starts with.
                    purchaseNonce?.let {
                        paymentMethodNonce = purchaseNonce
                    }
                }

                // A coupon selects the promo request, whose single item carries the couponId;
                // without a coupon, a plain OrderRequest with the same price and product ids is
                // posted.
                if (coupon != null) {
                    val newCoupon = PromoOrderRequest(orderBase).apply {
                        items = mutableListOf<OrderBase.PromoItem>().apply {
                            add(OrderBase.PromoItem().apply {
                                this.priceId = priceId
                                this.productId = productId
                                this.couponId = coupon.id
                                this.partnerAccountId = 1
                            })
                        }
                    }
                    postPromoOrder(newCoupon)
                } else {
                    val newOrder = OrderRequest(orderBase).apply {
                        items = mutableListOf<OrderBase.OrderItem>().apply {
                            add(OrderBase.OrderItem().apply {
                                this.priceId = priceId
                                this.productId = productId
                                this.partnerAccountId = 1
                            })
                        }
                    }
                    postOrder(newOrder)
                }
            }
    }

    // The request passed in is mutated with the cydenex and project ids before it is posted.
    // Unlike postOrder and postPromoOrder, this also sets sourceProjectId.
    override fun postGoogleIapOrder(orderRequestDto: GoogleIapOrderRequest): Observable<OrderResponse> {
        return newsstandsDatabaseRepository.cydenex.flatMap { cydenex ->
            orderRequestDto.cydenexId = cydenex.cydenexId
            orderRequestDto.sourceProjectId = cydenex.projectId
            // Each cydenex emission mutates the same request object and posts it again, so the
            // number of posts follows the number of cydenex emissions.
            commerceApiRepository.postGoogleIapOrder(orderRequestDto)
        }
    }

    override fun postOrder(orderRequestDto: OrderRequest): Observable<OrderResponse> {
        // Only cydenexId is written into the caller's request before it is posted.
        return newsstandsDatabaseRepository.cydenex.flatMap { cydenex ->
            orderRequestDto.cydenexId = cydenex.cydenexId
            commerceApiRepository.postOrder(orderRequestDto)
        }
    }

    override fun postPromoOrder(orderRequestDto: PromoOrderRequest): Observable<OrderResponse> {
        return newsstandsDatabaseRepository.cydenex.flatMap { cydenex ->
            orderRequestDto.cydenexId = cydenex.cydenexId
            commerceApiRepository.postPromoOrder(orderRequestDto)
        }
    }

    override fun saveLastIssueProfileToPurchaseData(issueId: Int, publicationId: Int) {
        userManagerRepository.saveLastIssueToPurchaseInfo(issueId, publicationId)
    }

    // Suspends until the first OrderResponse from postGoogleIapOrder arrives; errors from the
    // Observable come out of this call as thrown exceptions.
    override suspend fun sendGooglePaymentToZenith(
        date: Date,
        googlePurchase: GooglePurchase,
        purchaseMode: PurchaseMode,
        issueDetailView: IssueDetailView
    ): OrderResponse {
        var product: ProductView? = null
        var price: IssuePrice? = null

        // ISSUE takes the issue's own product and price and overwrites its displayPrice with the
        // Play price amount, which changes the price object held by issueDetailView; other modes
        // pick the subscription whose price sku equals the purchased productId.
        when (purchaseMode) {
            PurchaseMode.ISSUE -> {
                product = issueDetailView.productView
                price = issueDetailView.issuePrice
                price?.displayPrice = issueDetailView.googleIapPriceAmount
            }
            else -> {
                val subsView = issueDetailView.subscriptionViews.firstOrNull {
                    it.price.sku == googlePurchase.productId
                }
                // When no subscription matches, both stay null, so the item keeps the OrderBase
                // defaults for priceId and productId and the request gets a null display price.
                product = subsView?.product
                price = subsView?.price
            }
        }

        val orderRequest = GoogleIapOrderRequest(OrderBase().apply {
            userId = userManagerRepository.getUserId()
            countryCode = countryCurrencyInteractor.getCountryCode()
            stateCode = userManagerRepository.getPaymentProfileStateCode()
            sourceApplicationId = applicationId
            type = 2
            sourceType = 1
            currencyCode = currencyCode
            transactedDate = date
            distributionPlatform = 3
            paymentHandler = "google_play"
            // This runs after the earlier assignments, so the price's display currency, when
            // present, replaces the currency code set above.
            price?.displayCurrency?.let { currencyCode = it.code }
        }, price?.displayPrice).apply {
            items = listOf(OrderBase.OrderItem().apply {
                price?.id?.let { priceId = it }
                product?.id?.let { productId = it }
                partnerAccountId = 1
            })
            this.googlePurchase = googlePurchase
        }

        // awaitFirst throws if the stream completes without emitting, and it also passes on any
        // error from the post.
        return postGoogleIapOrder(orderRequest).awaitFirst()
    }

    // The verification result goes through allowedFilter, so a denied or null answer becomes an
    // EntitlementDeniedException; retryWhen hands that error, like any other, to RetryWithDelay(3,
    // 10000).
    override fun verifyEntitlement(issueId: Int): Observable<Boolean> {
        return entitlementApiRepository
            .verification(userManagerRepository.getUserId(), issueId)
            .flatMap(allowedFilter)
            .retryWhen(RetryWithDelay(3, 10000))
    }

    // Chains cydenex, then the country's default currency, then the issue and publication lookups,
    // through IssueFetcher and IssueByCurrency.
    private fun executeGetIssueAndPublication(
        issueId: Int,
        publicationId: Int,
        countryCode: String,
        campaignCode: String
    ): Observable<IssueAndPublication> {
        return newsstandsDatabaseRepository
            .cydenex
            .flatMap(IssueFetcher(countryCode, issueId, campaignCode, publicationId))
    }

    // Although declared after verifyEntitlement, this property is initialised during construction,
    // so it is set before any call can use it; only a non-null Verification with isAllow true
    // emits true.
    private val allowedFilter = Func1<Verification?, Observable<Boolean>> { userIssueAllowedResponse ->
        if (userIssueAllowedResponse != null && userIssueAllowedResponse.isAllow) {
            Observable.just(true)
        } else {
            Observable.error(EntitlementDeniedException())
        }
    }

    // Captures the request arguments so that the same function can be applied to each cydenex
    // emission.
    private inner class IssueFetcher(
        private val countryCode: String,
        private val issueId: Int,
        private val campaignCode: String,
        private val publicationId: Int
    ) : Func1<NewsstandInfo, Observable<IssueAndPublication>> {

        /**
         * The state code is read each time a cydenex is emitted, so it reflects the payment
         * profile at that moment.
         */
        override fun call(cydenexInfo: NewsstandInfo): Observable<IssueAndPublication> {
            val stateCode = userManagerRepository.getPaymentProfileStateCode()
            return getDefaultCurrencyForCountry(countryCode)
                .flatMap(IssueByCurrency(cydenexInfo, stateCode))
        }

        /**
         * Holds the cydenex and the state code from IssueFetcher, then receives the resolved
         * currency as its call argument.
         */
        private inner class IssueByCurrency(
            private val cydenexInfo: NewsstandInfo,
            private val stateCode: String
        ) : Func1<String, Observable<IssueAndPublication>> {

            override fun call(defaultCurrency: String): Observable<IssueAndPublication> {
                // The publication is requested only after the issue emits, and both calls share
                // the same platform, country, state, currency and campaign arguments; one
                // IssueAndPublication is emitted for each issue and publication pair.
                return newsstandsApiRepository.getIssue(
                    cydenexInfo.cydenexId,
                    issueId,
                    configurationRepository.currentDistributionPlatform,
                    countryCode,
                    stateCode,
                    defaultCurrency,
                    campaignCode
                ).flatMap { issue ->
                    newsstandsApiRepository.getPublication(
                        cydenexInfo.cydenexId,
                        publicationId,
                        configurationRepository.currentDistributionPlatform,
                        countryCode,
                        stateCode,
                        defaultCurrency,
                        campaignCode
                    ).flatMap { publication ->
                        Observable.just(
                            IssueAndPublication(
                                issue,
                                publication
                            )
                        )
                    }
                }
            }
        }
    }

}
