/*
 * Fetches issue recommendations and reports user events to a recommendation service, such as
 * views, reads, purchases, subscriptions, recommendation clicks and shown recommendations.
 * Fetching comes both as a suspend function and as an RxJava Observable with matching parameters
 * and defaults, while every tracking call is suspend only.
 */
package app.recommend

import app.remote.dto.PublicationIssue

import rx.Observable

interface RecommendationsSource {
    /**
     * count defaults to 1 and categoryId to null, but type has no default, so it must be passed
     * even when it is null.
     */
    suspend fun getIssueRecommendations(
            issueId: Int,
            count: Int = 1,
            type: String?,
            categoryId: Int? = null
    ): List<PublicationIssue>

    fun getIssueRecommendationsObservable(
            issueId: Int,
            count: Int = 1,
            type: String?,
            categoryId: Int? = null
    ): Observable<List<PublicationIssue>>

    suspend fun trackViewEvent(issueId: Int)

    suspend fun trackReadEvent(publicationId: Int, issueId: Int)

    /**
     * productType follows the optional issueId, so callers omitting issueId must name productType.
     */
    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int? = null, productType: Int)

    suspend fun trackBuyEvent(publicationId: Int, issueId: Int, price: Double, currency: String)

    /**
     * Unlike trackBuyEvent, issueId comes last here, so positional callers must order arguments
     * differently.
     */
    suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currency: String, issueId: Int)

    suspend fun trackRecClickEvent(recommendationType: String, contentId: Int, type: Int?)

    suspend fun trackShowRecommendActionEvent(recommended: String, concreteIssues: List<Int>)
}
