/*
 * Declares fetching paged recommendations and tracking user events for publications and issues.
 * Every method suspends, and a plain flag reports whether recommendations are enabled.
 */
package app.domain.interactor

import app.remote.dto.PublicationIssue

interface RecommendationTracker {
    val areRecommendationsEnabled: Boolean

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getRecommendations(publicationId: Int, pageSize: Int, currentPage: Int, recommendationSource: String): List<PublicationIssue>?

    suspend fun trackBuyEvent(publicationId: Int, issueId: Int, price: Double, currencyCode: String)

    suspend fun trackViewEvent(publicationId: Int)

    suspend fun trackReadEvent(publicationId: Int, issueId: Int)

    suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currencyCode: String, period: Int)

    suspend fun trackShowRecommendActionEvent(actionId: String, recommendations: List<Int>)

    suspend fun trackBuyInitEvent(actionId: Int, position: Int?, publicationId: Int)

    suspend fun trackRecClickEvent(scenarioId: String, publicationId: Int, recId: Int?)
}
