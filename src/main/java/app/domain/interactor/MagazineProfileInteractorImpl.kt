/*
 * Backs an issue profile: it loads a publication with one of its issues, the issue's table of
 * contents, recommendations and access status from injected repositories, opens the reader, and
 * reports user clicks to analytics. Loading methods are suspend functions that bridge Rx streams
 * with awaitFirst, so each takes only the first emitted value and a stream error is thrown to the
 * caller. Tracking methods build a SparseArray of string values keyed by string resource ids and
 * hand it to the Tracker. Several of them also fire a recommendation event through runIoCatching
 * on the injected dispatchers. The class holds only constructor-injected references and keeps no
 * mutable state between calls.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics.core.Analytics
import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.coroutines.runIoCatching
import app.issue.IssueLibraryManager
import app.issue.detail.IssueDetailView
import app.issue.detail.IssueView as IssueView2
import app.issue.presenter.PurchaseMode
import app.domain.model.IssueTocInformationList
import app.navigation.StringUtils2
import app.preferences.UserPreferencesStore
import app.remote.dto.Issue2
import app.remote.dto.Publication
import app.remote.dto.PublicationSubscriptionDto
import app.remote.dto.PublicationIssue
import app.resources.ResourceProvider
import app.service.IssueTocService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import kotlinx.coroutines.rx1.awaitFirst
import app.domain.interactor.PaywallState as AccessStatus
import app.domain.interactor.SubscriptionState as AccessDetails

/**
 * [MagazineProfileInteractor] implementation.
 */
internal class MagazineProfileInteractorImpl(
    private val userManagerRepository: UserPreferencesStore,
    private val configurationRepository: AppConfig,
    private val recommendationsInteractor: RecommendationTracker,
    private val issueValidationStateInteractor: IssueAccessRepository,
    private val calnovoSdkRepository: IssueLibraryManager,
    private val calnovoAnalyticsRepository: Tracker,
    private val apiSearchMiddlewareRepository: IssueTocService,
    private val resourcesRepository: ResourceProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineProfileInteractor {

    /**
     * Fetches the publication first and then the issue. With a null issueId the issue is taken
     * from publication.getLatestIssue(); otherwise it is fetched by id with the same subscription
     * token. The calls run in sequence, so a failure in either one propagates and no pair is
     * returned.
     */
    override suspend fun getIssueDetails(
        publicationId: Int,
        issueId: Int?,
        subscriptionToken: String?
    ): Pair<Issue2, Publication> {
        // issueId == null if issue is latest

        val publication =
            issueValidationStateInteractor.getPublication(publicationId, subscriptionToken)

        val issue = when (issueId) {
            null -> publication.getLatestIssue()
            else -> issueValidationStateInteractor.getIssue(issueId, subscriptionToken)
        }

        return Pair(issue, publication)
    }

    /**
     * Returns null without calling the service when the configuration hides the table of contents.
     * Otherwise it suspends until the service's Rx stream emits its first list.
     */
    override suspend fun getIssueTocInformationList(
        issueId: Int
    ): IssueTocInformationList? {
        if (configurationRepository.hideToc) {
            return null
        }

        return apiSearchMiddlewareRepository.getIssueTocInformationList(issueId).awaitFirst()
    }

    /**
     * Returns null when recommendations are disabled, which is distinct from an empty list
     * returned by the tracker. Otherwise it asks for up to MAX_RECOMMENDATIONS (25) items,
     * starting at STARTING_PAGE (1), under the fixed scenario constant.
     */
    override suspend fun getRecommendations(issueId: Int): List<PublicationIssue>? {
        if (recommendationsInteractor.areRecommendationsEnabled.not()) return null

        return recommendationsInteractor.getRecommendations(
            issueId,
            MAX_RECOMMENDATIONS,
            STARTING_PAGE,
            YUSP_RECOMMENDATIONS_SCENARIO
        )
    }

    /**
     * Validates access for the stored user id together with the view's publication id, issue id,
     * price and subscription options. The first emitted pair is the result: the paywall state
     * paired with the subscription state, imported here under the aliases AccessStatus and
     * AccessDetails.
     */
    override suspend fun getStatus(issueDetailView: IssueDetailView): Pair<AccessStatus, AccessDetails> =
        issueValidationStateInteractor.validateStatus(
            userManagerRepository.getUserId(),
            issueDetailView.publicationId,
            issueDetailView.issueId,
            issueDetailView.issuePrice,
            issueDetailView.subscriptionViews
        ).awaitFirst()

    override suspend fun openReader(
        issueId: Int,
        issueCatalogId: Int,
        isCheckout: Boolean
    ) {
        // Opening is awaited before any tracking. If the reader fails to open, the exception
        // propagates and neither the click event nor the read event is sent.
        calnovoSdkRepository.openReader(issueId).awaitFirst()
        // The catalog id is converted to a String here because the click helper puts it into the
        // SparseArray as is.
        trackOpenIssueClickEvent(issueId, issueCatalogId.toString(), isCheckout)
        trackReadEventYusp(issueId, issueCatalogId)
    }

    /**
     * Same bridging as openReader but for a single story; no analytics events are sent.
     */
    override suspend fun openStoryById(issueId: Int, storyId: Int) {
        calnovoSdkRepository.openStoryById(issueId, storyId).awaitFirst()
    }

    override fun shouldHandleGooglePurchase(): Boolean =
        configurationRepository.isGoogleIapSupported

    /**
     * Sends two actions with one shared parameter set: the access-bundle purchase action and then
     * the generic purchase action, so the generic action also counts bundle clicks.
     */
    override fun trackClickAycrAccessBundle(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        freeTrial: Boolean,
        sourceScreen: String
    ) {
        // The item type value is the tracker's action name for the access-bundle resource, not the
        // raw resource id.
        val calnovoEventParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_name, publicationName)
            put(R.string.an_param_free_trial, freeTrial.toString())
            put(R.string.an_param_source_screen, sourceScreen)
            put(
                R.string.an_param_item_type,
                calnovoAnalyticsRepository.getActionName(R.string.an_param_item_type_access_bundle)
            )
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_purchase_access_bundle, calnovoEventParams
        )

        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_purchase, calnovoEventParams
        )
    }

    override fun trackClickCheckout(
        issueId: Int,
        iapProductId: Int,
        publicationName: String
    ) {
        val calnovoEventParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, issueId.toString())
            put(R.string.an_param_issue_id, iapProductId.toString())
            put(R.string.an_param_publication_name, publicationName)
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_add_library, calnovoEventParams
        )
    }

    override fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int?
    ) {
        val an_param_publication_id =
            R.string.an_param_publication_id to publicationId.toString()
        val an_param_issue_id =
            R.string.an_param_issue_id to issueId.toString()
        val an_param_clicked_card_position =
            R.string.an_param_clicked_card_position to cardPosition.toString()
        val an_param_clicked_list_name =
            R.string.an_param_clicked_list_name to listName
        val an_param_source_screen =
            R.string.an_param_source_screen to sourceScreen

        // A map is built first so the optional article id can be added only when it is non-null.
        // Its entries are then copied into the SparseArray form that trackClick accepts.
        val calnovoAnalyticsParams = mutableMapOf(
            an_param_publication_id,
            an_param_issue_id,
            an_param_clicked_card_position,
            an_param_clicked_list_name,
            an_param_source_screen
        )
        articleId?.let {
            calnovoAnalyticsParams[R.string.zsdk_an_param_article_id] = it.toString()
        }

        val calnovoEventParams = SparseArray<String>().apply {
            calnovoAnalyticsParams.forEach { (paramName, paramValue) ->
                this.put(paramName, paramValue)
            }
        }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_profile_card, calnovoEventParams
        )

        // The recommendation click is sent only when the list name contains the exact,
        // case-sensitive text "Recommended". For example, "Recommended for you" triggers it, while
        // "recommended" does not. It passes publicationId with a null recommendation id.
        if (listName.contains("Recommended")) {
            trackRecClickEventYusp(
                YUSP_RECOMMENDATIONS_SCENARIO,
                publicationId,
                null
            )
        }
    }

    override fun trackClickPurchase(
        issueId: Int,
        iapProductId: Int,
        productType: Int,
        publicationName: String,
        subscriptionView: PublicationSubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        sourceScreen: String
    ) {
        // The 3 is only an initial capacity; the SparseArray grows as more parameters are added
        // below.
        val calnovoEventParams = SparseArray<String>(3).apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, iapProductId.toString())
        }
        // ISSUE mode sends the buy click before the item type is added, so that event carries only
        // the two ids. Any other mode adds the publication name, sends the subscribe click, and
        // passes a null recommendation id to the buy-init event.
        if (purchaseMode == PurchaseMode.ISSUE) {
            calnovoAnalyticsRepository.trackClick(
                R.string.an_click_issue_profile_buy, calnovoEventParams
            )
            trackBuyInitEventYusp(iapProductId, issueId, productType)

            calnovoEventParams.put(
                R.string.an_param_item_type,
                calnovoAnalyticsRepository.getActionName(R.string.an_param_item_type_single_issue)
            )
        } else {
            calnovoEventParams.put(R.string.an_param_publication_name, publicationName)

            calnovoAnalyticsRepository.trackClick(
                R.string.an_click_issue_profile_subscribe, calnovoEventParams
            )
            trackBuyInitEventYusp(iapProductId, null, productType)
            calnovoEventParams.put(
                R.string.an_param_item_type,
                calnovoAnalyticsRepository.getActionName(R.string.an_param_item_type_subscription)
            )
        }

        // Subscription details are added only when a view is given; a null credits count is
        // reported as 1.
        subscriptionView?.let {
            calnovoEventParams
                .apply {
                    put(R.string.an_param_subscription_name, subscriptionView.product.name)
                    put(
                        R.string.an_param_campaign_num_issues,
                        (subscriptionView.product.credits ?: 1).toString()
                    )
                    put(R.string.an_param_subscription_type, subscriptionView.product.type.toString())
                }
        }

        // The final purchase click carries everything gathered so far. For example, an ISSUE
        // purchase with no subscription view sends issue id, publication id, item type, renewal
        // frequency and source screen, five parameters in all.
        calnovoEventParams.apply {
            put(R.string.an_param_renewal_frequency, frequency)
            put(R.string.an_param_source_screen, sourceScreen)
        }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_purchase, calnovoEventParams
        )
    }

    override fun trackClickSubscription(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        subscriptionView: PublicationSubscriptionDto?,
        productType: Int,
        frequency: String,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        val calnovoEventParams = SparseArray<String>(3).apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_publication_name, publicationName)
        }

        // A non-empty banner campaign id takes precedence, and the subscription view is then not
        // read. Only when the banner id is null or empty is the view used. In that case the method
        // takes the first price's coupon campaign code, if present and non-empty, plus the product
        // name, credits (null reported as 1) and type.
        if (StringUtils2.isEmptyOrNull(bannerCampaignId)) {
            subscriptionView?.let {
                val couponCampaignCode = subscriptionView.prices?.firstOrNull()?.coupon?.campaignCode
                if (!StringUtils2.isEmptyOrNull(couponCampaignCode)) {
                    calnovoEventParams.put(
                        R.string.an_param_banner_campaign_id,
                        couponCampaignCode
                    )
                }
                calnovoEventParams
                    .apply {
                        put(R.string.an_param_subscription_name, subscriptionView.product.name)
                        put(
                            R.string.an_param_campaign_num_issues,
                            (subscriptionView.product.credits ?: 1).toString()
                        )
                        put(
                            R.string.an_param_subscription_type,
                            subscriptionView.product.type.toString()
                        )
                    }
            }
        } else {
            calnovoEventParams.put(
                R.string.an_param_banner_campaign_id,
                bannerCampaignId
            )
        }

        // The subscribe click is sent before source screen, frequency and item type are added, so
        // only the purchase click at the end carries those three.
        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_profile_subscribe, calnovoEventParams
        )

        // Unlike the subscription path of trackClickPurchase, this buy-init call always passes
        // issueId as its second argument.
        trackBuyInitEventYusp(publicationId, issueId, productType)

        calnovoEventParams.apply {
            put(R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_renewal_frequency, frequency)
            put(
                R.string.an_param_item_type,
                calnovoAnalyticsRepository.getActionName(R.string.an_param_item_type_subscription)
            )
        }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_purchase, calnovoEventParams
        )
    }

    /**
     * The ids arrive as strings and are stored unchanged.
     */
    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val calnovoEventParams = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_category,
            calnovoEventParams
        )
    }

    override fun trackOpenIssueMoreInfoEvent(
        issueCatalogId: Int,
        issueId: Int
    ) {
        val trackOpenIssueDetailEvent = SparseArray<String>()
            .apply {
                put(R.string.an_param_publication_id, issueId.toString())
                put(R.string.an_param_issue_id, issueCatalogId.toString())
            }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_detail_more,
            trackOpenIssueDetailEvent
        )
    }

    /**
     * Unlike the other tracking methods, this one resolves each resource id to its string through
     * ResourceProvider. It then sends a String-keyed HashMap through the global Analytics.instance
     * instead of the injected Tracker.
     */
    override fun trackOpenIssueProfileEvent(
        issueId: Int,
        issueCatalogId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        val data = HashMap<String, String>()
        data[resourcesRepository.getString(R.string.an_param_publication_id)] =
            issueCatalogId.toString()
        data[resourcesRepository.getString(R.string.an_param_publication_name)] =
            publicationName
        data[resourcesRepository.getString(R.string.an_param_issue_id)] =
            issueId.toString()
        data[resourcesRepository.getString(R.string.an_param_source_screen)] =
            sourceScreen

        Analytics.instance.trackClick(
            resourcesRepository.getString(R.string.an_event_open_issue_profile),
            data
        )
        // The view event receives issueCatalogId, the same value stored above under the
        // publication id key.
        trackViewEventYusp(issueCatalogId)
    }

    /**
     * The list type value is the tracker's action name for the articles list-type resource.
     */
    override fun trackOpenTocListClickEvent(issueId: Int, issueCatalogId: Int) {
        val trackOpenIssueTocEvent = SparseArray<String>()
            .apply {
                put(R.string.an_param_publication_id, issueCatalogId.toString())
                put(R.string.an_param_issue_id, issueId.toString())
                put(
                    R.string.an_param_list_type,
                    calnovoAnalyticsRepository.getActionName(
                        R.string.an_value_issue_profile_list_type_articles
                    )
                )
            }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_profile_view_all,
            trackOpenIssueTocEvent
        )
    }

    /**
     * Maps each recommended view to its publicationId, keeping the list's order and any
     * duplicates. It reports them as shown under the fixed scenario, with the call wrapped in
     * runIoCatching on the injected dispatchers.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<IssueView2>) {
        runIoCatching({
            val itemsIds = recommendations.map { it.publicationId }
            recommendationsInteractor.trackShowRecommendActionEvent(
                YUSP_RECOMMENDATIONS_SCENARIO,
                itemsIds
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Each private recommendation helper from here down wraps a single tracker call in
     * runIoCatching with the injected dispatchers. This lets the non-suspending public tracking
     * methods call them directly.
     */
    private fun trackViewEventYusp(issueId: Int) = runIoCatching({
        // Content view event
        recommendationsInteractor.trackViewEvent(issueId)
    }, coroutineDispatchers = coroutineDispatchers)

    private fun trackRecClickEventYusp(
        scenarioId: String,
        issueId: Int,
        recommendationId: Int?
    ) = runIoCatching({
        recommendationsInteractor.trackRecClickEvent(scenarioId, issueId, recommendationId)
    }, coroutineDispatchers = coroutineDispatchers)

    // Content interaction events
    private fun trackReadEventYusp(recommendationId: Int, issueId: Int) = runIoCatching({
        recommendationsInteractor.trackReadEvent(issueId, recommendationId)
    }, coroutineDispatchers = coroutineDispatchers)

    // Buy journey event
    private fun trackBuyInitEventYusp(
        issueId: Int,
        recommendationId: Int?,
        productType: Int
    ) = runIoCatching({
        // trackClickPurchase passes a null recommendationId here in every mode except ISSUE.
        recommendationsInteractor.trackBuyInitEvent(issueId, recommendationId, productType)
    }, coroutineDispatchers = coroutineDispatchers)

    /**
     * The access type is the checkout action name when isCheckout is true and the entitlement
     * action name otherwise. The event is then sent as the read click.
     */
    private fun trackOpenIssueClickEvent(
        issueId: Int,
        issueCatalogId: String,
        isCheckout: Boolean
    ) {
        val calnovoEventParams = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, issueCatalogId)
            put(R.string.an_param_issue_id, issueId.toString())
            put(
                R.string.an_param_access_type,
                when (isCheckout) {
                    true -> calnovoAnalyticsRepository
                        .getActionName(R.string.an_value_access_type_checkout)
                    else -> calnovoAnalyticsRepository
                        .getActionName(R.string.an_value_access_type_entitlement)
                }
            )
        }
        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_profile_read, calnovoEventParams
        )
    }

    /**
     * The scenario string is shared by getRecommendations, the show-recommendations event and the
     * recommendation click event. The two numbers set the size and first page of each
     * recommendations request.
     */
    companion object {
        private const val YUSP_RECOMMENDATIONS_SCENARIO = "A_ITEM_YMAL"
        private const val MAX_RECOMMENDATIONS = 25
        private const val STARTING_PAGE = 1
    }
}
