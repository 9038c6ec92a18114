/*
 * Drives a magazine issue profile screen. It loads issue details, table of contents and
 * recommendations, works out which purchase and subscription buttons to show, and turns button
 * clicks into Google Play billing, checkout, the Braintree path, or bundle purchase navigation.
 * Loading starts in getIssueDetail. Once the issue detail has been mapped into issueDetailView,
 * getPrices fetches the paywall and subscription states and stores them in issueState and
 * subscriptionState. The click handlers later read those three fields, so they assume the loads
 * have succeeded. Several actions are delegated to helper classes that receive the presenter
 * itself.
 */
package app.issue.presenter

import android.util.Log
import android.view.View
import app.coroutines.CancellableTask
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.data.remote.GooglePurchase
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.MagazineProfileInteractor
import app.domain.interactor.PaymentRepository
import app.domain.interactor.PaywallState
import app.domain.interactor.PaywallState.AccessTypeState
import app.domain.interactor.PaywallState.CancelledState
import app.domain.interactor.PaywallState.ConfirmedState
import app.domain.interactor.PaywallState.OpenState
import app.domain.interactor.PaywallState.PriceState
import app.domain.interactor.SubscriptionState
import app.domain.interactor.SubscriptionState.PriceViewOne as AycrBundlePriceState
import app.domain.interactor.SubscriptionState.PriceViewThree as AycrBundleState
import app.domain.interactor.SubscriptionState.PriceViewTwo as AycrFreeTrialState
import app.domain.interactor.SubscriptionState.DiscountedSubscriptionPrice
import app.domain.interactor.SubscriptionState.EmptySubscriptionState
import app.domain.interactor.SubscriptionState.NoopSubscriptionState
import app.domain.interactor.SubscriptionState.SubscriptionViewList
import app.domain.interactor.SubscriptionState.VatSubscriptionPrice
import app.domain.model.IssueListItems
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.IssueView
import app.issue.detail.OrderResultView
import app.issue.detail.SubscriptionView
import app.issue.detail.view.MagazineProfileView
import app.issue.detail.view.SubscriptionPurchaseView
import app.issue.mapping.IssueDetailMapper
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.remote.dto.OrderResponse
import app.ui.util.UiUtils
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import com.android.billingclient.api.Purchase
import java.util.Date
import kotlinx.coroutines.rx1.awaitFirst

/**
 * Implements SubscriptionPurchaseView and exposes most user actions as function-typed properties;
 * several record an analytics event and then call the navigator or a purchase handler. Each
 * background job goes through CoroutineLauncher with the injected dispatchers, which pairs a work
 * block with onSuccess and onError callbacks.
 */
class MagazineProfilePresenter constructor(
    internal val view: MagazineProfileView,
    internal val magazineProfileInteractor: MagazineProfileInteractor,
    private val checkoutInteractor: CheckoutInteractor,
    internal val purchaseInteractor: PaymentRepository,
    internal val userManagerRepository: UserPreferencesStore,
    private val issueMapper: IssueDetailMapper,
    internal val navigator: Navigator,
    internal val coroutineDispatchers: CoroutineDispatchers
) : SubscriptionPurchaseView {

    /**
     * Null until a purchase starts; onClickBuyButton sets it to ISSUE before any login or state
     * check.
     */
    internal var purchaseMode: PurchaseMode? = null
    /**
     * Assigned only in the work block of getIssueInformation. refreshStatus checks isInitialized,
     * but the click handlers and openIssueMoreInfo read it directly, so they rely on the issue
     * load having finished.
     */
    internal lateinit var issueDetailView: IssueDetailView
    /**
     * Set only when getPrices succeeds; onClickBuyButton switches on it to choose between the paid
     * flow and the checkout flow.
     */
    private lateinit var issueState: PaywallState
    /**
     * Also set by getPrices; it is passed with issueDetailView to the multi-subscription options
     * dialog.
     */
    internal lateinit var subscriptionState: SubscriptionState
    /**
     * Mapped recommendations from the last successful load, null until then; it only decides
     * whether the recommendation impression event is sent.
     */
    private var recommendations: List<IssueView>? = null

    /**
     * handlePayToAccessPurchase uses this to choose Google Play billing over the free-purchase
     * dialog or the purchase summary.
     */
    override fun isGooglePurchase() = magazineProfileInteractor.shouldHandleGooglePurchase()

    override val openReader: (shouldClearTop: Boolean) -> Unit =
        OpenReaderAction(this)

    /**
     * Issue ids come from the clicked IssueView rather than issueDetailView, so this works before
     * the issue detail has loaded; tracking is recorded before navigation.
     */
    override val openIssueDetail: (IssueView, View, String, Int, String) -> Unit =
        { issue, sharedElement, source, position, name ->
            magazineProfileInteractor.trackClickIssueProfileCard(
                issue.publicationId,
                issue.id,
                position,
                name,
                source
            )
            navigator.navigateToIssueDetailForResult(sharedElement, issue, source)
        }

    /**
     * Sends the event only when recommendations have loaded and are non-empty; a null or empty
     * list sends nothing. The whole list is passed to the interactor.
     */
    override val trackShowRecommendActionEventYusp: () -> Unit =
        {
            recommendations?.takeIf { it.isNotEmpty() }
                ?.run(magazineProfileInteractor::trackShowRecommendActionEventYusp)
        }

    override val openIssueCover: (View, String, String) -> Unit =
        { sharedElement, publicationName, issueCover ->
            navigator.navigateToIssueCover(
                sharedElement,
                publicationName,
                issueCover
            )
        }

    /**
     * Tracking uses the issue and publication ids, while navigation needs only the title resource
     * and the category name.
     */
    override val openIssueCategory: (titleResId: Int, categoryName: String, issueId: String, publicationId: String) -> Unit =
        { titleResId, categoryName, issueId, publicationId ->
            magazineProfileInteractor.trackOnOpenCategoryClick(issueId, publicationId)
            navigator.navigateToCategoryIssueList(titleResId, categoryName)
        }

    override fun destroy() {
        // do nothing.
    }

    override val openTocStory: (key: Int, entryId: Int, storyId: String, page: Int, position: Int) -> Unit =
        OpenTocStoryAction(this)

    override val openTocList: (issueId: Int, publicationId: Int) -> Unit =
        { issueId, publicationId ->
            magazineProfileInteractor.trackOpenTocListClickEvent(issueId, publicationId)
            navigator.navigateToTocList(issueId, publicationId)
        }

    /**
     * Tracks with the given ids, then navigates with the whole issueDetailView, which must already
     * be loaded.
     */
    override val openIssueMoreInfo: (issueId: Int, publicationId: Int) -> Unit =
        { issueId, publicationId ->
            magazineProfileInteractor.trackOpenIssueMoreInfoEvent(issueId, publicationId)
            navigator.navigateToIssueMoreDetail(issueDetailView)
        }

    override val openRecommendationsList: (title: String, resId: Int) -> Unit =
        { title, resId -> navigator.navigateToRecommendationsIssueList(title, resId) }

    override val openPublicationIssueList: (key: Int, publicationId: Int) -> Unit =
        { key, publicationId -> navigator.navigateToPublicationIssueList(key, publicationId) }

    /**
     * Sets the purchase mode and records the click before the login check, so logged-out users are
     * tracked too. Logged-out users are sent to sign in. For logged-in users, PriceState leads to
     * the pay-to-access flow, OpenState leads to checkout, and any other state does nothing.
     */
    override val onClickBuyButton: (loyaltyCoupon: String?, shouldShowVat: Boolean) -> Unit =
        { loyaltyCoupon, shouldShowVat ->
            purchaseMode = PurchaseMode.ISSUE
            trackClickPurchase(issueDetailView, PurchaseMode.ISSUE)

            if (!userManagerRepository.isUserLogged()) {
                requestAuthorization()
            } else {
                // The local copy shadows the mutable field so that the smart cast to PriceState
                // holds inside the branch.
                when (val issueState = issueState) {
                    is PriceState -> handlePayToAccessPurchase(
                        issueState,
                        issueDetailView,
                        loyaltyCoupon
                    )
                    is OpenState -> handleCheckoutToAccess(issueDetailView, shouldShowVat)
                    else -> Unit
                }
            }
        }

    override val onClickSubscriptionButton: (couponCode: String?) -> Unit =
        SubscriptionAction(this)

    /**
     * Receives each purchase converted in processBillingFlowResponse; the returned CancellableTask
     * is not kept here.
     */
    private val onGooglePurchaseUpdated: (googlePurchase: GooglePurchase, purchaseUpdatedDate: Date) -> CancellableTask =
        GooglePurchaseProcessor(this)

    /**
     * Reads signInTitle and sourceScreen from the view each time it is invoked, not when the
     * presenter is built.
     */
    val requestAuthorization: () -> Unit =
        {
            navigator.navigateToSignInForResult(
                view.signInTitle,
                view.sourceScreen
            )
        }

    /**
     * Starts three separate loads, each with its own success and error handlers, so a failed table
     * of contents or recommendation load does not stop the issue details from showing.
     */
    override fun getIssueDetail(
        publicationId: Int,
        issueId: Int?,
        campaignCode: String?
    ) {
        // Prices are not requested here. They are loaded from this call's success handler because
        // they need the mapped issueDetailView.
        getIssueInformation(publicationId, issueId, campaignCode)
        // With a null issueId the table of contents is skipped, because getTocList launches only
        // for a non-null id.
        getTocList(issueId, publicationId)
        getRecommendations(publicationId)
    }

    /**
     * A response code of zero is treated as success and any other code goes to the error mapping.
     * On success, each Play Billing Purchase is copied into a GooglePurchase and passed on with a
     * Date built from its purchase time. A null purchases list does nothing.
     */
    override fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode != 0) {
            processBillingErrorResponse(responseCode)
        } else {
            // purchaseTime is stored as a string and parsed back with toLong for the Date, so both
            // hold the same millisecond value; for example, 1234 becomes "1234" and then
            // Date(1234).
            purchases?.map {
                GooglePurchase(
                    productId = it.sku,
                    transactedToken = it.purchaseToken,
                    transactedDate = it.purchaseTime.toString(),
                    packageName = it.packageName,
                    orderId = it.orderId
                )
            }
                ?.onEach { item ->
                    onGooglePurchaseUpdated(
                        item,
                        Date(item.transactedDate.toLong())
                    )
                }
        }
    }

    /**
     * Does nothing before the first issue load, since reading an uninitialized lateinit property
     * throws.
     */
    override fun refreshStatus(campaignCode: String?) {
        if (::issueDetailView.isInitialized) {
            CoroutineLauncher.launch(
                RefreshStatusCoroutine(this, campaignCode),
                dispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Codes 3, 4 and 7 each have their own message; every other non-zero code falls back to the
     * generic in-app error.
     */
    private fun processBillingErrorResponse(responseCode: Int) {
        when (responseCode) {
            3 -> view.showBillingUnavailableError()
            4 ->
                view.showItemUnavailableError()
            7 -> {
                view.showItemAlreadyOwnedError()
            }
            else -> view.showGoogleInAppError()
        }
    }

    /**
     * The mapped result is assigned to the field inside the background block, and onSuccess reads
     * that field to fetch prices before showing the data. Errors are reported with both ids, so a
     * forbidden download can show its dialog when issueId is known.
     */
    private fun getIssueInformation(publicationId: Int, issueId: Int?, campaignCode: String?) {
        CoroutineLauncher.launch(
            {
                issueDetailView =
                    magazineProfileInteractor
                        .getIssueDetails(publicationId, issueId, campaignCode)
                        .let { (issue, subscription) ->
                            issueMapper.mapToIssueDetailView(
                                issue,
                                subscription
                            )
                        }
            },
            onSuccess = {
                getPrices(issueDetailView)
                showIssueData(issueDetailView)
            },
            onError = { error -> handleError(error, publicationId, issueId) },
            dispatchers = coroutineDispatchers
        )
    }

    private fun getTocList(issueId: Int?, publicationId: Int) {
        issueId?.let {
            CoroutineLauncher.launch(
                IssueTocInformationCoroutine(this, it, publicationId),
                onSuccess = {
                    if (it != null && !it.items.isNullOrEmpty()) {
                        view.showTocList(
                            it,
                            issueId,
                            publicationId
                        )
                    }
                    view.hideTocListGhostModeView()
                },
                onError = { error ->
                    handleError(error, publicationId, issueId)
                    view.hideTocListGhostModeView()
                },
                dispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Maps each recommendation into a lightweight IssueView, converting publicationId with toInt;
     * a null list from the interactor stays null.
     */
    private fun getRecommendations(publicationId: Int) {
        CoroutineLauncher.launch(
            {
                magazineProfileInteractor.getRecommendations(publicationId)
                    ?.map { item ->
                        IssueView(
                            id = item.id,
                            publicationId = item.publicationId.toInt(),
                            name = item.name,
                            coverImg = item.coverImage,
                            publicationName = item.publication.name
                        )
                    }
            },
            onSuccess = {
                recommendations = it
                val recommendedIssues = IssueListItems().apply {
                    // The list is stored before the emptiness check, so impression tracking can
                    // see it even when nothing is shown. The "2" code tags this list, just as the
                    // recent and special lists get "0" and "1".
                    issues = it?.toMutableList()
                    code = "2"
                }
                if (!recommendedIssues.issues.isNullOrEmpty()) {
                    view.showRecommendedIssues(recommendedIssues)
                }
                view.hideRecommendationsListGhostModeView()
            },
            onError = { error ->
                handleError(error, publicationId, null)
                view.hideRecommendationsListGhostModeView()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Tracking runs first, then the main data, then the optional recent and special lists. The
     * issues placeholder is hidden last, whether or not those lists were shown.
     */
    private fun showIssueData(issueDetail: IssueDetailView) {
        trackEventOpenIssueProfile(issueDetail)
        view.showIssueData(issueDetail)
        showRecentIssues(issueDetail)
        showSpecialIssues(issueDetail)
        view.hideIssuesListGhostModeView()
    }

    /**
     * A null or empty special list shows nothing.
     */
    private fun showSpecialIssues(issueDetail: IssueDetailView) {
        if (!issueDetail.specialIssueList.isNullOrEmpty()) {
            val specialIssuesListView = IssueListItems()
            specialIssuesListView.issues = issueDetail.specialIssueList
            specialIssuesListView.code = "1"
            view.showSpecialIssuesList(specialIssuesListView)
        }
    }

    private fun trackEventOpenIssueProfile(issueDetail: IssueDetailView) {
        magazineProfileInteractor.trackOpenIssueProfileEvent(
            issueDetail.issueId,
            issueDetail.publicationId,
            issueDetail.publicationName,
            view.sourceScreen
        )
    }

    /**
     * Follows the same pattern as the special issues, tagged "0".
     */
    private fun showRecentIssues(issueDetail: IssueDetailView) {
        if (!issueDetail.recentIssueList.isNullOrEmpty()) {
            val recentIssuesListView = IssueListItems()
            recentIssuesListView.issues = issueDetail.recentIssueList
            recentIssuesListView.code = "0"
            view.showRecentIssuesList(recentIssuesListView)
        }
    }

    /**
     * Hides loading first. A forbidden-download error shows its dialog only when both ids are
     * known; if either id is null, nothing further is shown. Network errors and all other errors
     * each get their own message.
     */
    internal fun handleError(error: Throwable, publicationId: Int?, issueId: Int?) {
        view.hideLoading()
        when {
            error.isForbiddenDownloadError() -> {
                if (publicationId != null && issueId != null) {
                    view.showForbiddenDownloadError(publicationId, issueId)
                }
            }
            error.isNetworkError() -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }

    /**
     * Fetches the paywall and subscription states and stores them before rendering, so later
     * clicks act on the latest state. The optional callbacks run after the presenter's own
     * rendering or error handling.
     */
    internal fun getPrices(
        issueDetail: IssueDetailView,
        onSuccess: ((SubscriptionState, PaywallState) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // Credits default to 0 when there is no default subscription or product; a default product
        // with 5 credits passes 5.
        CoroutineLauncher.launch(
            { magazineProfileInteractor.getStatus(issueDetail) },
            onSuccess = { (issueState, subscriptionState) ->
                this.issueState = issueState
                this.subscriptionState = subscriptionState

                if (subscriptionState is SubscriptionViewList) {
                    // Writes to the issueDetailView field, not the parameter. When the caller
                    // passed that same object, the subscriptionViews read just below already hold
                    // the new list.
                    issueDetailView.subscriptionViews = subscriptionState.subscriptionViews
                }

                presentSubscriptionStatus(
                    subscriptionState,
                    issueDetail.subscriptionViews,
                    issueDetail.defaultSubscriptionView?.product?.credits ?: 0,
                    isMultiSubscription(issueDetail)
                )
                presentIssueStatus(issueState)
                onSuccess?.invoke(subscriptionState, issueState)
            },
            onError = {
                handleError(it, issueDetail.publicationId, issueDetail.issueId)
                onError?.invoke()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Maps each state to one view call. Both bundle price states share the same button, and the
     * free-trial state shows a trial label. The VAT and discounted states use the issue's
     * subscription views, a Google list uses the list carried by the state, and an unknown state
     * is only logged.
     */
    private fun presentSubscriptionStatus(
        subscriptionState: SubscriptionState,
        subscriptionViews: List<SubscriptionView>,
        productCredits: Int,
        isMultiSubscription: Boolean
    ) {
        when (subscriptionState) {
            is EmptySubscriptionState -> view.hideSubscriptionButton()
            is AycrBundlePriceState -> showAycrBundlePrice(subscriptionState.subscriptionPriceView!!)
            is AycrBundleState -> showAycrBundlePrice(subscriptionState.subscriptionPriceView!!)
            is AycrFreeTrialState -> showFreeTrialInformation(subscriptionState.subscriptionPriceView!!)
            is VatSubscriptionPrice -> showMagazineSubscriptionPrice(
                subscriptionViews,
                productCredits,
                isMultiSubscription,
                subscriptionState
            )
            is DiscountedSubscriptionPrice -> showDiscountMagazineSubscriptionPrice(
                productCredits,
                subscriptionState
            )
            is SubscriptionViewList -> showGoogleSubscription(
                subscriptionState.subscriptionViews,
                productCredits
            )
            is NoopSubscriptionState -> Log.e(MagazineProfileLogTag.TAG, "Unknown subscription state")
        }
    }

    /**
     * Access and open states show read buttons, and a price state shows the single-purchase info.
     * Confirmed and cancelled states hide the read button, and anything else leaves the view
     * unchanged.
     */
    private fun presentIssueStatus(issueState: PaywallState) {
        when (issueState) {
            is AccessTypeState -> view.showReadButton()
            is OpenState -> view.showAddToLibraryAndReadButton()
            is PriceState -> showIssuePrice(issueState)
            is ConfirmedState -> view.hideReadButton()
            is CancelledState -> view.hideReadButton()
            else -> Unit
        }
    }

    /**
     * Chooses a button from how many subscriptions exist and how many offer a free trial. With
     * exactly one subscription, no trial shows its price and one trial shows the free IAP button.
     * Otherwise, no trial shows the cheapest price, one trial shows that option with its sku, and
     * more trials show the multiple-trial button. For example, three subscriptions, two of them
     * with a trial, reach that last case.
     */
    private fun showGoogleSubscription(
        subscriptionViews: List<SubscriptionView>,
        productCredits: Int
    ) {
        // means only one subscription to show
        if (subscriptionViews.size == 1) {
            // With a single subscription the filtered list has at most one entry, so this when
            // needs no else branch.
            getFreeTrialOptionsIn(subscriptionViews)
                .also { list ->
                    when (list.size) {
                        0 -> {
                            val subscriptionView = subscriptionViews.first()
                            view.showMagazineSubscriptionInfo(
                                price = subscriptionView.formatPrice(),
                                productCredits = productCredits
                            )
                        }
                        1 ->
                            list.first().let {
                                view.showFreeIapButton(
                                    freeTrialText = it.formatPrice(),
                                    freeTrialPeriod = it.freeTrialPeriod ?: ""
                                )
                            }
                    }
                }
        } else { // means multiple subscriptions to show
            getFreeTrialOptionsIn(subscriptionViews)
                .also { list ->
                    when (list.size) {
                        0 ->
                            view.showSubscriptionMultipleButton(
                                freeTrialText = subscriptionViews.getMinimumPriceOptionsIn()
                            )
                        // A missing sku or trial period is passed as an empty string rather than
                        // null.
                        1 -> list.first().let { subscriptionView ->
                            view.showSubscriptionSingleFreeTrialButton(
                                productId = subscriptionView.productId,
                                sku = subscriptionView.price.sku ?: "",
                                freeTrialText = subscriptionView.formatPrice(),
                                freeTrialPeriod = subscriptionView.freeTrialPeriod ?: ""
                            )
                        }
                        else -> view.showSubscriptionMultipleFreeTrialButton()
                    }
                }
        }
    }

    /**
     * A null price shows nothing; the currency code and tax-inclusive price are passed unformatted
     * to the view.
     */
    private fun showAycrBundlePrice(subscriptionPriceView: IssuePrice?) {
        subscriptionPriceView?.let {
            view.showSubscribeToAycrButton(
                currency = it.displayCurrency.code,
                price = it.taxInclusiveDisplayPrice
            )
        }
    }

    /**
     * Unlike showAycrBundlePrice, this formats the text here with UiUtils from the tax-inclusive
     * price.
     */
    private fun showFreeTrialInformation(subscriptionPriceView: IssuePrice?) {
        subscriptionPriceView?.let {
            view.showSingleFreeTrialButton(
                freeTrialText = UiUtils.formatPrice(
                    it.displayCurrency.code,
                    it.taxInclusiveDisplayPrice
                )
            )
        }
    }

    /**
     * The promo box appears whenever the coupon has a name, in both branches. A mini-subscription
     * coupon shows the discounted text with amountOne converted by toInt. Otherwise, a VAT note is
     * added when needed, and the voucher display is chosen over the plain discount display.
     */
    private fun showDiscountMagazineSubscriptionPrice(
        productCredits: Int,
        magazineDiscPriceState: DiscountedSubscriptionPrice
    ) {
        magazineDiscPriceState.coupon.name?.let { view.showPromoBox(it) }
        if (isMiniSubscription(magazineDiscPriceState.coupon)) {
            view.showMiniSubscriptionInfo(
                magazineDiscPriceState.discPriceText,
                magazineDiscPriceState.coupon.amountOne.toInt()
            )
        } else {
            if (magazineDiscPriceState.hasVat) {
                view.showMagazineSubscriptionInfoWithDiscountVat()
            }
            if (magazineDiscPriceState.hasVoucher) {
                view.showMagazineSubscriptionInfoWithVoucher(
                    magazineDiscPriceState.subscriptionPriceText,
                    productCredits
                )
            } else {
                view.showSubscriptionInfoWithDiscount(
                    magazineDiscPriceState.subscriptionPriceText,
                    magazineDiscPriceState.discPriceText,
                    productCredits
                )
            }
        }
    }

    /**
     * Makes three independent calls: the price text, the VAT flag, and whether the purchase action
     * is free.
     */
    private fun showIssuePrice(priceState: PriceState) {
        view.showSinglePurchaseInfo(priceState.priceText)
        view.showSinglePurchaseInfoVat(priceState.hasVat)
        view.setSinglePurchaseAction(priceState.isFree)
    }

    /**
     * For multiple subscriptions, the cheapest is picked by tax-inclusive price, whereas
     * getMinimumPriceOptionsIn compares displayPrice; an empty list shows nothing. A single
     * subscription shows the state's own price text, preceded by a VAT note when hasVat is set.
     */
    private fun showMagazineSubscriptionPrice(
        subscriptionViews: List<SubscriptionView>,
        productCredits: Int,
        isMultiSubscription: Boolean,
        magazineSubscriptionState: VatSubscriptionPrice
    ) {
        if (isMultiSubscription) {
            val minPriceSubscriptionInfo = subscriptionViews.minByOrNull {
                it.price.taxInclusiveDisplayPrice
            }
            minPriceSubscriptionInfo?.let {
                view.showMagazineMultiSubscriptionInfo(
                    currency = minPriceSubscriptionInfo.price.displayCurrency.code,
                    price = minPriceSubscriptionInfo.price.taxInclusiveDisplayPrice
                )
            }
        } else {
            if (magazineSubscriptionState.hasVat) {
                view.showMagazineSubscriptionInfoVat()
            }

            view.showMagazineSubscriptionInfo(
                price = magazineSubscriptionState.subscriptionPriceText,
                productCredits = productCredits
            )
        }
    }

    /**
     * Uses the stored issueDetailView and subscriptionState rather than parameters.
     */
    private fun showMultiSubscriptionOptionsDialog(couponCode: String?) {
        view.showMagazineSubscriptionOptions(
            issueDetail = issueDetailView,
            subscriptionState = subscriptionState,
            couponCode = couponCode
        )
    }

    /**
     * Shows loading, then tracks the checkout inside the background block and awaits the first
     * emission of the checkout stream. awaitFirst fails if the stream completes without emitting,
     * which reaches onError. Success goes to CheckoutAccessAction with the VAT flag and the issue.
     */
    private fun handleCheckoutToAccess(issueDetail: IssueDetailView, shouldShowVat: Boolean) {
        view.showLoading()
        CoroutineLauncher.launch(
            {
                magazineProfileInteractor.trackClickCheckout(
                    issueDetail.publicationId,
                    issueDetail.issueId,
                    issueDetail.publicationName
                )
                checkoutInteractor.checkout(issueDetail.publicationId, issueDetail.issueId)
                    .awaitFirst()
            },
            onSuccess = CheckoutAccessAction(this, shouldShowVat, issueDetail),
            onError = {
                view.hideLoading()
                view.onCheckoutError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Null billing params are reported through handleError with both ids null, so the
     * forbidden-download branch cannot show its dialog.
     */
    private fun handleGooglePurchase(purchase: PurchaseMode, productId: String) {
        purchaseInteractor.getGoogleBillingParams(productId, purchase)?.let {
            view.launchGoogleBillingFlow(it)
        } ?: handleError(
            Throwable("Error while retrieving google billing flow params"),
            null,
            null
        )
    }

    /**
     * In the Google path the IAP price is copied onto the issue detail, defaulting to 0.0. Billing
     * starts only if the issue price has a sku; without one, nothing visible happens. Outside
     * Google billing, free issues get a confirmation dialog, and paid issues go to the purchase
     * summary with the loyalty coupon.
     */
    private fun handlePayToAccessPurchase(
        issueState: PriceState,
        issueDetail: IssueDetailView,
        loyaltyCoupon: String?
    ) {
        if (isGooglePurchase()) {
            issueDetail.googleIapPriceAmount = issueState.googleIapPrice ?: 0.0
            issueDetail.issuePrice?.sku?.let { productId ->
                handleGooglePurchase(PurchaseMode.ISSUE, productId)
            }
        } else {
            if (issueState.isFree) {
                view.showFreePurchaseDialog(issueDetail)
            } else {
                navigator.navigateToPurchaseSummary(issueDetail, PurchaseMode.ISSUE, null, loyaltyCoupon)
            }
        }
    }

    /**
     * Tracking runs even when there is no default subscription price; in that case no navigation
     * follows.
     */
    private fun handleBuyAycrBundle(
        issueDetail: IssueDetailView,
        shouldShowFreeTrialText: Boolean
    ) {
        trackAycrSubscription(issueDetail, shouldShowFreeTrialText)
        issueDetail.defaultSubscriptionView?.price?.let {
            navigator.navigateToAycrPurchaseSummary(it, shouldShowFreeTrialText)
        }
    }

    /**
     * Gated by the latest-issue check. Multiple subscriptions open the options dialog; a single
     * one starts billing with the default subscription's sku, and does nothing if there is no sku.
     */
    private fun handleGoogleSubscription(issueDetail: IssueDetailView, couponCode: String?) {
        shouldShowLatestIssueWarning(issueDetail) {
            if (isMultiSubscription(issueDetail)) {
                showMultiSubscriptionOptionsDialog(couponCode)
            } else {
                issueDetail.defaultSubscriptionView?.price?.sku?.let { productId ->
                    handleGooglePurchase(PurchaseMode.SUBSCRIPTION, productId)
                }
            }
        }
    }

    /**
     * Uses the same gate and multi-subscription branch as the Google path; a single subscription
     * continues in doBraintreeSubscription.
     */
    private fun handleBraintreeSubscription(issueDetail: IssueDetailView, couponCode: String?) {
        shouldShowLatestIssueWarning(issueDetail) {
            if (isMultiSubscription(issueDetail)) {
                showMultiSubscriptionOptionsDialog(couponCode)
            } else {
                doBraintreeSubscription(issueDetail, couponCode)
            }
        }
    }

    /**
     * A display price of exactly 0.0 skips the summary and orders directly. A missing default
     * subscription or price compares unequal and falls through to the summary.
     */
    private fun doBraintreeSubscription(issueDetail: IssueDetailView, couponCode: String?) {
        val defaultSubscriptionView = issueDetail.defaultSubscriptionView
        if (defaultSubscriptionView?.price?.displayPrice == 0.0) {
            makeSubscriptionToFreePublication(issueDetail)
        } else {
            // A null or empty coupon uses the short overload; any other value is passed as the
            // coupon argument.
            couponCode.takeUnless { it.isNullOrEmpty() }?.let {
                navigator.navigateToPurchaseSummary(
                    issueDetail,
                    PurchaseMode.SUBSCRIPTION,
                    null,
                    couponCode
                )
            } ?: navigator.navigateToPurchaseSummary(issueDetail, PurchaseMode.SUBSCRIPTION)
        }
    }

    /**
     * Loading is shown before checking for a default subscription and price. On success the order
     * is verified with no code and shouldStartReader true. On failure, network errors get the
     * network message and all others get the subscription error.
     */
    private fun makeSubscriptionToFreePublication(issueDetail: IssueDetailView) {
        view.showLoading()
        issueDetail.defaultSubscriptionView?.let { subscription ->
            subscription.price?.let {
                CoroutineLauncher.launch(
                    PurchaseProductCoroutine(
                        product = subscription.product,
                        issuePrice = it,
                        presenter = this,
                        issueDetailView = issueDetail
                    ),
                    onSuccess = { orderResultView ->
                        verifyOrderResponse(
                            orderResultView = orderResultView,
                            code = null,
                            shouldStartReader = true
                        )
                    },
                    onError = { error ->
                        view.hideLoading()
                        if (error.isNetworkError()) view.onNetworkError() else view.showMagazineSubscriptionError()
                    },
                    dispatchers = coroutineDispatchers
                )
            }
        }
    }

    /**
     * The leading true marks a single-issue result, whose name and cover come from the issue
     * itself. Credits default to 1, and total and currency come from the order response.
     */
    internal fun mapOrderResultViewSingleIssue(
        issueDetail: IssueDetailView,
        orderResponseDto: OrderResponse,
        credits: Int = 1
    ): OrderResultView =
        OrderResultView(
            true,
            issueDetail.publicationId,
            issueDetail.issueId,
            issueDetail.issueLegacyId,
            issueDetail.publicationName,
            issueDetail.issueName,
            issueDetail.coverImage,
            credits,
            orderResponseDto.total,
            orderResponseDto.currency.code
        )

    /**
     * Passes false and uses the latest issue's name and cover instead, falling back to empty
     * strings when they are missing.
     */
    internal fun mapOrderResultViewSubscription(
        issueDetail: IssueDetailView,
        orderResponseDto: OrderResponse,
        credits: Int
    ): OrderResultView =
        OrderResultView(
            false,
            issueDetail.publicationId,
            issueDetail.issueId,
            issueDetail.issueLegacyId,
            issueDetail.publicationName,
            issueDetail.latestIssueName ?: "",
            issueDetail.latestIssueCover ?: "",
            credits,
            orderResponseDto.total,
            orderResponseDto.currency.code
        )

    /**
     * Records whether the free-trial text was shown, along with the view's source screen.
     */
    private fun trackAycrSubscription(
        issueDetail: IssueDetailView,
        shouldShowFreeTrialText: Boolean
    ) {
        magazineProfileInteractor.trackClickAycrAccessBundle(
            issueDetail.issueId,
            issueDetail.publicationId,
            issueDetail.publicationName,
            shouldShowFreeTrialText,
            view.sourceScreen
        )
    }

    /**
     * Nothing is tracked when the issue has no default subscription, because the event needs that
     * subscription mapped to a DTO.
     */
    private fun trackClickPurchase(issueDetail: IssueDetailView, purchaseType: PurchaseMode) {
        issueDetail.defaultSubscriptionView?.let { defaultSubscriptionView ->
            issueMapper.mapToSubscriptionDto(defaultSubscriptionView).let {
                magazineProfileInteractor.trackClickPurchase(
                    issueId = issueDetail.issueId,
                    publicationId = issueDetail.publicationId,
                    type = issueDetail.type,
                    publicationName = issueDetail.publicationName,
                    subscription = it,
                    frequency = issueDetail.frequency,
                    purchaseType = purchaseType,
                    sourceScreen = view.sourceScreen
                )
            }
        }
    }

    /**
     * When the shown issue is the latest one, the action runs at once. Otherwise the action is
     * handed to the warning dialog with the publication name and latest cover, rather than run
     * here.
     */
    internal fun shouldShowLatestIssueWarning(issueDetail: IssueDetailView, action: () -> Unit) {
        if (isShowingLatestIssue(issueDetail)) {
            action.invoke()
        } else {
            view.showMagazineSubscriptionWarningDialog(
                issueDetail.publicationName,
                issueDetail.latestIssueCover ?: "",
                action
            )
        }
    }

    /**
     * Plain equality of ids; any mismatch leads to the warning dialog.
     */
    private fun isShowingLatestIssue(issueDetail: IssueDetailView): Boolean =
        issueDetail.issueId == issueDetail.latestIssueId

    /**
     * Like trackClickPurchase, this is skipped without a default subscription; the coupon is
     * recorded as given, null included.
     */
    internal fun trackClickSubscription(issueDetail: IssueDetailView, couponCode: String?) {
        issueDetail.defaultSubscriptionView?.let { defaultSubscriptionView ->
            magazineProfileInteractor.trackClickSubscription(
                issueId = issueDetail.issueId,
                publicationId = issueDetail.publicationId,
                publicationName = issueDetail.publicationName,
                subscriptionDto = issueMapper.mapToSubscriptionDto(defaultSubscriptionView),
                type = issueDetail.type,
                frequency = issueDetail.frequency,
                couponRedeemed = couponCode,
                sourceScreen = view.sourceScreen
            )
        }
    }

    /**
     * True only for two or more subscription views; one or none counts as a single subscription.
     */
    internal fun isMultiSubscription(issueDetail: IssueDetailView): Boolean {
        return issueDetail.subscriptionViews.count() > 1
    }

    /**
     * Verifies with the backend that the user has been granted access to the ordered issue.
     * On failure the thank you page is still shown.
     */
    fun verifyOrderResponse(
        orderResultView: OrderResultView,
        code: String?,
        shouldStartReader: Boolean
    ) {

        // Only the order's issueId is checked. Both outcomes receive the same order result, code
        // and reader flag, and the error path hides loading first.
        CoroutineLauncher.launch(
            {
                purchaseInteractor.verifyEntitlement(orderResultView.issueId).awaitFirst()
            },
            onSuccess = VerifyOrderAction(this, orderResultView, code, shouldStartReader),
            onError = {
                view.hideLoading()
                navigator.navigateToThankYouPage(orderResultView, code, shouldStartReader)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Routes a chosen subscription state. Both bundle states open the bundle summary without trial
     * text and the free-trial state opens it with that text. A Google list goes to Play billing,
     * VAT and discounted prices go to the Braintree path, and other states are ignored. It always
     * acts on the stored issueDetailView.
     */
    internal fun selectSubscriptionState(
        subscriptionState: SubscriptionState,
        couponCode: String?
    ) {
        when (subscriptionState) {
            is AycrBundleState, is AycrBundlePriceState -> handleBuyAycrBundle(issueDetailView, false)
            is AycrFreeTrialState -> handleBuyAycrBundle(issueDetailView, true)
            is SubscriptionViewList -> handleGoogleSubscription(issueDetailView, couponCode)
            is VatSubscriptionPrice, is DiscountedSubscriptionPrice -> handleBraintreeSubscription(
                issueDetailView,
                couponCode
            )
            else -> Unit
        }
    }

    /**
     * Keeps only views whose trial period is neither null nor empty.
     */
    private fun getFreeTrialOptionsIn(subscriptionViews: List<SubscriptionView>): List<SubscriptionView> =
        subscriptionViews.filter { it.freeTrialPeriod.isNullOrEmpty().not() }

    /**
     * Formats displayPrice, not the tax-inclusive price, with the view's currency code.
     */
    private fun SubscriptionView.formatPrice() =
        UiUtils.formatPrice(this.price.displayCurrency.code, this.price.displayPrice)

    /**
     * Returns the formatted price of the cheapest option and needs a non-empty list, since it
     * starts from the first element. Because the comparison is <=, the first element always
     * matches and ties go to the later option; prices 4.99, 2.99, 2.99 end with the third one
     * formatted.
     */
    private fun List<SubscriptionView>.getMinimumPriceOptionsIn(): String {
        var displayPrice = this[0].price.displayPrice
        var price = ""

        this.forEach {
            if (it.price.displayPrice <= displayPrice) {
                displayPrice = it.price.displayPrice
                price = it.formatPrice()
            }
        }
        return price
    }

    /**
     * Only the mini-subscription coupon type counts; every other type returns false.
     */
    private fun isMiniSubscription(coupon: IssuePrice.Coupon): Boolean {
        return when (coupon.type) {
            IssuePrice.Coupon.MINI_SUB_COUPON_ID -> true
            else -> false
        }
    }
}
