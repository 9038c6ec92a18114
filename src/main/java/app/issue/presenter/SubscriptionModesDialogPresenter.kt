/*
 * Drives the subscription-choice dialog: it loads or receives an issue's details, asks for the
 * user's subscription status, and fills the view with the offered subscriptions, disclaimer text
 * and terms and privacy links. A tap on an option marks it selected and tracks the click. For a
 * logged-in user it then starts either the Google Play billing flow or the purchase path for the
 * configured distribution platform; a guest is sent to sign-in instead. Billing results come back
 * through processBillingFlowResponse and are posted as orders, and each order posted here passes
 * an entitlement check before the thank-you page opens. The shared issueDetail must be set by
 * getIssueDetail before the option handlers run.
 */
package app.issue.presenter

import android.util.Log
import android.util.SparseArray
import app.config2.AppConfig
import app.coroutines.CancellableTask
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.MagazineProfileInteractor
import app.domain.interactor.PaymentRepository
import app.domain.interactor.SubscriptionState
import app.issue.detail.IssueDetailView
import app.issue.detail.OrderResultView
import app.issue.detail.SubscriptionView
import app.issue.detail.view.MagazineSubscriptionDialogView
import app.issue.detail.view.SubscriptionListView
import app.issue.mapping.IssueDetailMapper
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.data.remote.GooglePurchase
import app.remote.dto.OrderResponse
import app.tracking.api.Tracker
import app.ui.extensions.isEmptyOrNull
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import com.android.billingclient.api.BillingClient.BillingResponse
import com.android.billingclient.api.Purchase
import com.audiencemedia.app5860.R
import java.util.Date
import kotlinx.coroutines.rx1.awaitFirst

class SubscriptionModesDialogPresenter(
    private val view: SubscriptionListView,
    private val userManagerRepository: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val purchaseInteractor: PaymentRepository,
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val issueMapper: IssueDetailMapper,
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: Tracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineSubscriptionDialogView {

    /**
     * Set either from the caller's value or from the fetch in getIssueDetail. Reading it earlier
     * throws UninitializedPropertyAccessException, so the option, billing and resume handlers all
     * depend on getIssueDetail having run first.
     */
    private lateinit var issueDetail: IssueDetailView

    override fun getIssueDetail(
        issueDetail: IssueDetailView?,
        issueState: SubscriptionState?,
        publicationId: Int,
        campaignCode: String?
    ) {
        // There are three paths: with no detail, it fetches and maps one, then requests the
        // status; with a detail and a known state, it renders at once; with a detail but no state,
        // it only requests the status.
        if (issueDetail == null) {
            CoroutineLauncher.launch(
                task = {
                    magazineProfileInteractor.getIssueDetails(publicationId, campaignCode = campaignCode).let {
                        // The interactor returns a pair whose two halves are mapped together into
                        // one view model. The status request needs that model, so it runs only
                        // after the assignment.
                        this.issueDetail = issueMapper.mapToIssueDetailView(it.first, it.second)
                        getStatus(this.issueDetail)
                    }
                },
                onError = { handleError(it) },
                dispatchers = coroutineDispatchers
            )
        } else {
            this.issueDetail = issueDetail
            issueState?.let { onGetIssueDetailsCompleted(it) } ?: getStatus(this.issueDetail)
        }
    }

    override fun onClickTermsConditions() {
        // The non-null assertion throws if the configuration has no URL.
        navigator.navigateToTermsOfService(configurationRepository.termsAndConditionsUrl!!)
    }

    override fun onClickPrivacyPolicy() {
        navigator.navigateToPrivacyPolicy(configurationRepository.privacyPolicyUrl!!)
    }

    override fun onClickMagazineMultiSubscriptionDialogOption(
        productId: Int,
        sku: String?,
        appliedCampaignCode: String?
    ) {
        // Throws NoSuchElementException if no offered subscription has this productId.
        val subscription = issueDetail.subscriptionViews.first { it.productId == productId }
        cleanUpUnselectedSubscriptions(productId)
        trackOnClickSubscription(subscription)
        if (userManagerRepository.isUserLogged()) {
            // 1: Braintree, 3: Google Play
            when (configurationRepository.currentDistributionPlatform) {
                1 -> {
                    handleBraintreePurchase(subscription, appliedCampaignCode)
                }
                3 -> {
                    handleGooglePurchase(subscription)
                }
            }
        } else {
            // cleanUpUnselectedSubscriptions has already marked the chosen option, so
            // resumeMagazineSubscription can find and replay it after sign-in.
            navigator.navigateToSignInForResult(
                view.getSignInTitle(),
                view.getSourceScreen(),
                1006
            )
        }
    }

    /**
     * Leaves at most the matching option selected and default. With ids 4, 7 and 9 and productId
     * 7, only 7 ends up true. With an unknown id, all three are cleared.
     */
    private fun cleanUpUnselectedSubscriptions(productId: Int) {
        issueDetail.subscriptionViews.forEach {
            it.isSelected = it.productId == productId
            it.defaultProduct = it.isSelected
        }
    }

    /**
     * On OK, each purchase is converted and posted on its own, so every item launches a separate
     * order task. A null list does nothing.
     */
    override fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?) {
        if (responseCode == BillingResponse.OK) {
            purchases?.map {
                GooglePurchase(
                    it.sku,
                    it.purchaseToken,
                    it.purchaseTime.toString(),
                    it.packageName,
                    it.orderId
                )
            }?.map { onGooglePurchaseUpdated(it, Date(it.transactedDate.toLong())) }
        } else {
            // Any code other than OK goes to the error mapping, including a user cancel, which
            // takes the generic else branch.
            processBillingErrorResponse(responseCode)
        }
    }

    /**
     * Posts one Google purchase as a subscription order. It reads issueDetail when the task runs,
     * not when the lambda was created. On success it verifies with no campaign code and
     * isFreeTrial false. On failure it logs, shows a network or billing error, and closes the
     * dialog.
     */
    private val onGooglePurchaseUpdated: (GooglePurchase, Date) -> CancellableTask = { purchase, date ->
        view.showLoading()
        CoroutineLauncher.launch(
            task = {
                val orderResponse = purchaseInteractor.sendGooglePaymentToZenith(
                    date,
                    purchase,
                    PurchaseMode.SUBSCRIPTION,
                    issueDetail
                )
                mapOrderResultViewSubscription(issueDetail, orderResponse, 0)
            },
            onSuccess = { verifyOrderResponse(it, null, false) },
            onError = { error ->
                Log.e(SubscriptionModesLogTag.TAG, "Unexpected error in POST order [Google Play flow]", error)
                when {
                    error.isNetworkError() -> view.onNetworkError()
                    else -> view.showGoogleInAppError()
                }
                view.dismissDialog()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * When the interactor gives no billing params, the flow is not launched and the failure goes
     * through handleError.
     */
    private fun handleGooglePurchase(subscriptionView: SubscriptionView) {
        purchaseInteractor.getGoogleBillingParams(
            subscriptionView.price.sku,
            PurchaseMode.SUBSCRIPTION
        )?.let {
            view.launchGoogleBillingFlow(it, PurchaseMode.SUBSCRIPTION)
        } ?: handleError(Throwable("Error while retrieving google billing flow params"))
    }

    private fun handleBraintreePurchase(
        subscription: SubscriptionView,
        appliedCampaignCode: String?
    ) {
        // Exact comparison: a price of 0.0 takes the free path here, while 0.01 opens the purchase
        // summary screen.
        if (subscription.price.displayPrice == 0.0) {
            makeSubscriptionToFreePublication(subscription)
        } else {
            navigator.navigateToPurchaseSummary(
                issueDetail,
                PurchaseMode.SUBSCRIPTION,
                subscription.productId,
                appliedCampaignCode
            )
        }
    }

    override fun isGooglePurchase(): Boolean = magazineProfileInteractor.shouldHandleGooglePurchase()

    /**
     * Subscribes to free publication
     * @param subscription Object containing information about the product to subscribe
     */
    private fun makeSubscriptionToFreePublication(subscription: SubscriptionView) {
        // Waits for the first emission of the purchase stream and maps it with purchaseType 0.
        // Success is verified with isFreeTrial true, so the thank-you page gets that flag.
        CoroutineLauncher.launch(
            task = {
                purchaseInteractor.makePurchase(
                    subscription.product.id,
                    subscription.price.id,
                    subscription.price.coupon
                ).awaitFirst().let { mapOrderResultViewSubscription(issueDetail, it, 0) }
            },
            onError = {
                when {
                    it.isNetworkError() -> view.onNetworkError()
                    else -> view.showMagazineSubscriptionError()
                }
            },
            onSuccess = { verifyOrderResponse(it, null, true) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * An empty state opens the read-latest-issue dialog and skips the list. A list state replaces
     * the stored options. Any other state keeps the options already in issueDetail.
     */
    private fun onGetIssueDetailsCompleted(it: SubscriptionState) {
        if (it is SubscriptionState.EmptySubscriptionState) {
            view.openReadLatestIssueDialog(issueDetail)
            return
        }

        if (it is SubscriptionState.SubscriptionViewList) {
            issueDetail.subscriptionViews = it.subscriptionViews
        }
        // True if at least one option has a free-trial period. For example, periods of null and a
        // non-empty value give true, while null and empty give false.
        val isFreeTrialAvailable = issueDetail.subscriptionViews.any { subscription ->
            !subscription.freeTrialPeriod.isEmptyOrNull()
        }

        showDisclaimerText(isFreeTrialAvailable)

        // Both custom URLs must be non-null or the assertion throws. An empty string hides the
        // matching link.
        val showPrivacy = configurationRepository.customPrivacyPolicyUrl!!.isNotEmpty()
        val showTCs = configurationRepository.customTermsAndConditionsUrl!!.isNotEmpty()
        view.showTermsAndPrivacyOptions(showTCs, showPrivacy)
        view.showSubscriptionList(issueDetail.subscriptionViews)
    }

    override fun destroy() {
        view.hideLoading()
    }

    /**
     * The optional callback runs after the view has been updated for the new state, and only on
     * success.
     */
    private fun getStatus(issueDetail: IssueDetailView, onSuccess: ((SubscriptionState) -> Unit)? = null) {
        CoroutineLauncher.launch(
            task = { magazineProfileInteractor.getStatus(issueDetail) },
            onError = { handleError(it, issueDetail.publicationId, issueDetail.issueId) },
            dispatchers = coroutineDispatchers,
            onSuccess = {
                onGetIssueDetailsCompleted(it.second)
                onSuccess?.invoke(it.second)
            }
        )
    }

    /**
     * A free trial takes priority: with a trial on offer, the trial disclaimer is shown even on
     * Google billing. The plain auto-renewal text appears only for Google billing without a trial.
     */
    private fun showDisclaimerText(isFreeTrialAvailable: Boolean) {
        when {
            isFreeTrialAvailable -> {
                view.setInfoText(
                    R.string.multisubscription_autorenewal_disclaimer_freetrial_param,
                    R.string.autorenewal_disclaimer
                )
            }
            isGooglePurchase() -> {
                view.setInfoText(
                    R.string.multisubscription_autorenewal_disclaimer_param,
                    R.string.autorenewal_disclaimer
                )
            }
            else -> view.hideSubscriptionInfo()
        }
    }

    private fun processBillingErrorResponse(responseCode: Int) {
        when (responseCode) {
            BillingResponse.ITEM_ALREADY_OWNED -> {
                view.showItemAlreadyOwnedError()
            }
            BillingResponse.ITEM_UNAVAILABLE -> view.showItemUnavailableError()
            BillingResponse.BILLING_UNAVAILABLE -> view.showBillingUnavailableError()
            else -> {
                view.showGoogleInAppError()
            }
        }
    }

    /**
     * The forbidden-download message needs both ids, and only getStatus passes them. From the
     * other callers, a forbidden error shows nothing.
     */
    private fun handleError(
        throwable: Throwable,
        publicationId: Int? = null,
        issueId: Int? = null
    ) {
        when {
            throwable.isForbiddenDownloadError() -> {
                if (publicationId != null && issueId != null) {
                    view.showForbiddenDownloadError(publicationId, issueId)
                }
            }
            throwable.isNetworkError() -> {
                view.onNetworkError()
            }
            else -> view.onUnexpectedError()
        }
    }

    private fun trackOnClickSubscription(subscription: SubscriptionView) {
        // The click is sent with a SparseArray keyed by a string resource id, carrying the chosen
        // product's name.
        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_confirm_sub_selection,
            SparseArray<String>().apply {
                put(
                    R.string.an_param_subscription_name,
                    subscription.product.name
                )
            }
        )
    }

    /**
     * Both outcomes of the entitlement check end the same way, on the thank-you page, so the
     * result of the check only delays navigation.
     */
    private fun verifyOrderResponse(orderResultView: OrderResultView, appliedCampaignCode: String?, isFreeTrial: Boolean) {
        CoroutineLauncher.launch(
            task = { purchaseInteractor.verifyEntitlement(orderResultView.issueId).awaitFirst() },
            onError = {
                view.onPurchaseCompleted()
                navigator.navigateToThankYouPage(
                    orderResultView, appliedCampaignCode, isFreeTrial)
            },
            onSuccess = {
                view.onPurchaseCompleted()
                navigator.navigateToThankYouPage(
                    orderResultView, appliedCampaignCode, isFreeTrial)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Missing cover and issue name become empty strings. Callers here pass purchaseType 0 rather
     * than the default 1.
     */
    @Suppress("DEPRECATION")
    private fun mapOrderResultViewSubscription(
        issueDetail: IssueDetailView,
        orderResponse: OrderResponse,
        purchaseType: Int = 1
    ): OrderResultView {
        return OrderResultView(
            false,
            issueDetail.publicationId,
            issueDetail.issueId,
            issueDetail.issueLegacyId,
            issueDetail.publicationName,
            issueDetail.latestIssueName ?: "",
            issueDetail.latestIssueCover ?: "",
            purchaseType,
            orderResponse.total,
            orderResponse.currency.code
        )
    }

    override fun resumeMagazineSubscription() {
        // Does nothing if no option is selected. Otherwise the status is fetched again before the
        // selected option is replayed.
        issueDetail.subscriptionViews.firstOrNull { it.isSelected }?.let {
            view.showLoading()
            getStatus(issueDetail) { status ->
                if (status !is SubscriptionState.EmptySubscriptionState) {
                    // An empty state has already opened the read-latest-issue dialog in
                    // onGetIssueDetailsCompleted, so the purchase is not retried.
                    onClickMagazineMultiSubscriptionDialogOption(it.productId, it.price.sku)
                }
                view.hideLoading()
            }
        }
    }
}
