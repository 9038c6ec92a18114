/*
 * Fetches recommended publication issues from a Gravity engine client and reports user events to
 * it. A fetch builds a context from fixed name-values plus paging, locale and account data from
 * the preferences store. It calls the client with the device id, plus the user id only for
 * logged-in users, and maps the returned items to PublicationIssue objects. The suspend form
 * throws on failure, while the Observable form defers the call to subscription and emits errors.
 * Tracking methods start from buildEvent, add event-specific name-values and send through the
 * single client configured in init.
 */
package app.recommendations

import android.util.Log
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.remote.dto.Publication2
import app.remote.dto.PublicationIssue
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent
import com.gravityrd.receng.web.webshop.jsondto.GravityItem
import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue
import com.gravityrd.receng.web.webshop.jsondto.GravityRecEngException
import com.gravityrd.recengclient.webshop.GravityClient
import com.gravityrd.recengclient.webshop.GravityRecommendationContextBuilder
import com.calnovo.common.domain.exception.CalnovoErrorType
import rx.Observable
import java.io.IOException

class RecommendationsRepository(private val userManager: UserPreferencesStore) : RecommendationsSource {

    /**
     * Created once in init and shared by every fetch and tracking call. Through the safe calls, a
     * null client gives an empty fetch result and a skipped event instead of an exception.
     */
    private var client: GravityClient? = null

    init {
        client = GravityClient().apply {
            setRemoteUrl(YUSP_RECOMMENDATIONS_REMOTE_URL)
            setUserName(YUSP_RECOMMENDATIONS_USER_NAME)
            setPassword(YUSP_RECOMMENDATIONS_USER_PASSWORD)
        }
    }

    /**
     * Builds the part common to every tracked event. The enum constant's name becomes the event
     * type, and the device and user ids are read from the preferences store at call time. With no
     * publicationId the item id stays unset, which is how the show-recommendation event is sent.
     */
    private fun buildEvent(eventType: RecommendationEventType, publicationId: Int? = null): GravityEvent {
        return GravityEvent().apply {
            this.eventType = eventType.name
            cookieId = userManager.getDeviceId()
            userId = userManager.getUserId().toString()
            // Event time is whole seconds since the epoch, truncated to Int. For example,
            // 1_700_000_123_456 ms gives 1700000123.
            time = (System.currentTimeMillis() / 1000).toInt()
            publicationId?.let {
                itemId = it.toString()
            }
        }
    }

    /**
     * Turns engine items into PublicationIssue objects in input order. A null array yields null
     * and an empty one yields an empty list. The item id fills publicationId and the title fills
     * the nested publication's name.
     */
    private fun mapRecommendationItems(items: Array<out GravityItem>?): ArrayList<PublicationIssue>? {
        return items?.let { nonNullItems ->
            val issues = ArrayList<PublicationIssue>(nonNullItems.size)
            nonNullItems.forEach { digitalItem ->
                PublicationIssue().apply {
                    publication = Publication2()
                    publicationId = digitalItem.itemId
                    publication.name = digitalItem.title

                    // Only three keys are mapped, to the issue name, id and cover image. Other
                    // returned name-values such as item id and title are ignored, and a repeated
                    // key keeps its last value. The latest issue id goes through toInt, which
                    // throws NumberFormatException on non-numeric text, and nothing here catches
                    // it.
                    digitalItem.nameValues.forEach { nameValue ->
                        when (nameValue.name) {
                            YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME -> name = nameValue.value
                            YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID -> id = nameValue.value.toInt()
                            YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL -> coverImage = nameValue.value
                        }
                    }
                }.let { publicationIssue -> issues.add(publicationIssue) }
            }
            issues
        }

    }

    private fun sendEvent(event: GravityEvent) {
        client?.addEvents(arrayOf(event), true)
    }

    /**
     * Calls the client directly on the calling thread with no dispatcher switch. It returns an
     * empty list rather than null when nothing comes back.
     */
    override suspend fun getIssueRecommendations(size: Int,
                                         page: Int,
                                         scenarioId: String?,
                                         currentItemId: Int?): List<PublicationIssue> {
        // Attribute names the engine is asked to return with each item; mapRecommendationItems
        // reads only three of them.
        val resultValues = listOf(
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_TITLE,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL
        )
        // The scenario id and size go to the builder. The name-values carry the request type,
        // mode, page number, and the locale code and id read from the preferences store.
        val context = GravityRecommendationContextBuilder(scenarioId, size)
                .addNameValue(YUSP_RECOMMENDATIONS_TYPE, "recommendation")
                .addNameValue(YUSP_RECOMMENDATIONS_MODE, getEnvironmentMode())
                .addNameValue(YUSP_RECOMMENDATIONS_PAGE, page.toString())
                .addNameValue(YUSP_RECOMMENDATIONS_COUNTRY_CODE, userManager.getCydenexLocaleCode())
                .addNameValue(YUSP_RECOMMENDATIONS_CYDENEX_ID, userManager.getCydenexId().toString())
                .addResultNameValues(resultValues).apply {
                    // The current item is added only when given, so a null currentItemId sends a
                    // request with no item context.
                    if (currentItemId != null) {
                        addNameValue(YUSP_RECOMMENDATIONS_PUBLICATION_ID, currentItemId.toString())
                    }
                }.build()

        var items: Array<out GravityItem>? = null

        try {
                // Users who are not logged in are identified by the device id alone, because the
                // user id is passed as null.
                val userId = if (userManager.isUserLogged()) {
                    userManager.getUserId().toString()
                } else {
                    null
                }

                items = client?.getItemRecommendation(userId, userManager.getDeviceId(), context)?.items

        } catch (e: GravityRecEngException) {
            Log.e(RepositoryTag.TAG, e.message.toString())
            throw CalnovoErrorType.InternalError("Error while trying to get recommendations")
        } catch (e: IOException) {
            Log.e(RepositoryTag.TAG, e.message.toString())
            throw CalnovoErrorType.InternalError("Error while trying to get recommendations")
        }

        // A null or empty array gives a new empty list, so zero results for page 3 return []
        // rather than an error.
        return if (items.isNullOrEmpty()) {
            ArrayList()
        } else {
            val publicationsIssue = mapRecommendationItems(items)
            publicationsIssue ?: ArrayList()
        }
    }

    /**
     * Sends the same request as getIssueRecommendations, but the context is built eagerly at call
     * time. The network call runs on each subscription, so resubscribing repeats the request with
     * that context and a freshly read user id.
     */
    override fun getIssueRecommendationsObservable(
            size: Int,
            page: Int,
            scenarioId: String?,
            currentItemId: Int?
    ): Observable<List<PublicationIssue>> {

        val resultValues = listOf(
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_TITLE,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL
        )
        val context = GravityRecommendationContextBuilder(scenarioId, size)
                .addNameValue(YUSP_RECOMMENDATIONS_TYPE, "recommendation")
                .addNameValue(YUSP_RECOMMENDATIONS_MODE, getEnvironmentMode())
                .addNameValue(YUSP_RECOMMENDATIONS_PAGE, page.toString())
                .addNameValue(YUSP_RECOMMENDATIONS_COUNTRY_CODE, userManager.getCydenexLocaleCode())
                .addNameValue(YUSP_RECOMMENDATIONS_CYDENEX_ID, userManager.getCydenexId().toString())
                .addResultNameValues(resultValues).apply {
                    if (currentItemId != null) {
                        addNameValue(YUSP_RECOMMENDATIONS_PUBLICATION_ID, currentItemId.toString())
                    }
                }.build()

        return Observable.defer<List<PublicationIssue>> {
        var items: Array<out GravityItem>? = null

        try {
                val userId = if (userManager.isUserLogged()) {
                    userManager.getUserId().toString()
                } else {
                    null
                }

                items = client?.getItemRecommendation(userId, userManager.getDeviceId(), context )?.items

        } catch (e: GravityRecEngException) {
            Log.e(RepositoryTag.TAG, e.message.toString())
            // Failures are returned as Observable.error instead of thrown, so subscribers receive
            // them through onError.
            return@defer Observable.error(CalnovoErrorType.InternalError("Error while trying to get recommendations"))
        } catch (e: IOException) {
            Log.e(RepositoryTag.TAG, e.message.toString())
            return@defer Observable.error(CalnovoErrorType.InternalError("Error while trying to get recommendations"))
        }

        if (items.isNullOrEmpty()) {
            Observable.just(ArrayList())
        } else {
            val publicationsIssue = mapRecommendationItems(items)
            Observable.just(publicationsIssue ?: ArrayList())
        }
        }
    }

    /**
     * Reports a completed purchase with issue id, price and currency. The price goes through
     * Double.toString, so 4.99 is sent as "4.99" and 5.0 as "5.0".
     */
    override suspend fun trackBuyEvent(publicationId: Int, issueId: Int, priceTotal: Double, currency: String) {
        sendEvent(
                buildEvent(RecommendationEventType.BUY, publicationId).apply {
                    nameValues = arrayOf(
                            GravityNameValue(RecommendationParam.ISSUE_ID.value, issueId.toString()),
                            GravityNameValue(RecommendationParam.ISSUEPRICE_ID.value, priceTotal.toString()),
                            GravityNameValue(RecommendationParam.CURRENCYCODE_ID.value, currency)
                    )
                }
        )
    }

    /**
     * Reports the start of a purchase; product type is always included. When issueId is null, its
     * slot in the array is null rather than a name-value.
     */
    override suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) {
        sendEvent(
                buildEvent(RecommendationEventType.BUY_INIT, publicationId).apply {
                    nameValues = arrayOf(
                            issueId?.let { GravityNameValue(RecommendationParam.ISSUE_ID.value, issueId.toString()) },
                            GravityNameValue(RecommendationParam.PRODUCTTYPE_ID.value, productType.toString())
                    )
                })
    }

    override suspend fun trackReadEvent(publicationId: Int, issueId: Int) {
        sendEvent(buildEvent(RecommendationEventType.TRACK, publicationId).apply {
            nameValues = arrayOf(GravityNameValue(RecommendationParam.ISSUE_ID.value, issueId.toString()))
        })
    }

    override suspend fun trackRecClickEvent(scenarioId: String, publicationId: Int, recommendationId: Int?) {

            sendEvent(
                    buildEvent(RecommendationEventType.REC_CLICK, publicationId).apply {
                        nameValues = arrayOf(
                                recommendationId?.let { GravityNameValue(RecommendationParam.RECOMMENDATION_ID.value, it.toString()) },
                                scenarioId?.let { GravityNameValue(RecommendationParam.SCENARIO_ID.value, it) }
                        )
                    }
            )

    }

    /**
     * Reports which publications were shown for a scenario. The ids are joined with commas, so
     * [12, 34] becomes "12,34" and an empty list sends an empty string.
     */
    override suspend fun trackShowRecommendActionEvent(scenarioId: String, publicationIds: List<Int>) {
        sendEvent(buildEvent(RecommendationEventType.SHOW_RECOMMENDATION).apply {
            nameValues = arrayOf(
                    GravityNameValue(RecommendationParam.PUBLICATION_IDS.value, publicationIds.joinToString(",")),
                    GravityNameValue(RecommendationParam.SCENARIO_ID.value, scenarioId))
        })
    }

    override suspend fun trackSubscribeEvent(publicationId: Int, priceTotal: Double, currency: String, credits: Int) {
        sendEvent(buildEvent(RecommendationEventType.SUBSCRIBE, publicationId).apply {
            nameValues = arrayOf(
                    GravityNameValue(RecommendationParam.CURRENCYCODE_ID.value, currency),
                    GravityNameValue(RecommendationParam.PRICESUBSCRIPTION_ID.value, priceTotal.toString()),
                    GravityNameValue(RecommendationParam.CREDITS_ID.value, credits.toString())
            )
        })
    }

    /**
     * Carries only the common fields, with the viewed publication as item id.
     */
    override suspend fun trackViewEvent(publicationId: Int) {
        sendEvent(buildEvent(RecommendationEventType.VIEW, publicationId))
    }


    private fun getEnvironmentMode() = YUSP_RECOMMENDATIONS_MODE_PRODUCTION

    /**
     * Keys for event name-values, where value is the string actually sent. Renaming a constant
     * leaves the wire key unchanged, but editing value changes what the engine receives.
     */
    enum class RecommendationParam(val value: String) {
        ISSUE_ID("issueId"),
        PUBLICATION_IDS("itemIds"),
        SCENARIO_ID("scenarioId"),
        RECOMMENDATION_ID("recId"),
        ISSUEPRICE_ID("priceIssue"),
        CURRENCYCODE_ID("currencyCode"),
        CREDITS_ID("credits"),
        PRICESUBSCRIPTION_ID("priceSubscription"),
        PRODUCTTYPE_ID("productType")
    }

    /**
     * buildEvent sends each constant's name, so renaming a constant changes the event type the
     * engine receives.
     */
    enum class RecommendationEventType {
        VIEW,
        SHOW_RECOMMENDATION,
        TRACK,
        BUY,
        SUBSCRIBE,
        BUY_INIT,
        REC_CLICK
    }

    /**
     * Holds the connection settings and the string keys used both to build requests and to map
     * results. The result-value keys must match the ones mapRecommendationItems checks.
     */
    companion object {
        private const val YUSP_RECOMMENDATIONS_REMOTE_URL = "https://recommendations.example/grrec-webshop-war/WebshopServlet"
        private const val YUSP_RECOMMENDATIONS_USER_NAME = "YOUR_USER_NAME"
        private const val YUSP_RECOMMENDATIONS_USER_PASSWORD = "YOUR_PASSWORD"
        private const val YUSP_RECOMMENDATIONS_MODE_PRODUCTION = "PROD"
        private const val YUSP_RECOMMENDATIONS_MODE_DEVELOP = "DEVELOP"
        private const val YUSP_RECOMMENDATIONS_MODE = "mode"
        private const val YUSP_RECOMMENDATIONS_TYPE = "type"
        private const val YUSP_RECOMMENDATIONS_COUNTRY_CODE = "countryCode"
        private const val YUSP_RECOMMENDATIONS_CYDENEX_ID = "cydenexId"
        private const val YUSP_RECOMMENDATIONS_PAGE = "page"
        private const val YUSP_RECOMMENDATIONS_PUBLICATION_ID = "currentItemId"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_ID = "itemId"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID = "latestIssueId"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME = "subtitle"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_TITLE = "title"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL = "imageUrl"
    }


}
