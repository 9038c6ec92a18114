package app.recommend

import app.remote.dto.PublicationIssue

import rx.Observable

interface RecommendationsSource {
    /**
     * count defaults to 1, but type has no default, so it must always be passed, even as null.
     */
    suspend fun getIssueRecommendations(
            issueId: Int,
            count: Int = 1,
            type: String?,
            categoryId: Int? = null
    ): List<PublicationIssue>

    /**
     * Rx counterpart of the suspend call above, with the same defaults.
     */
    fun getIssueRecommendationsObservable(
            issueId: Int,
            count: Int = 1,
            type: String?,
            categoryId: Int? = null
    ): Observable<List<PublicationIssue>>

    suspend fun trackViewEvent(issueId: Int)

    suspend fun trackReadEvent(publicationId: Int, issueId: Int)

    /**
     * issueId follows the optional categoryId, so callers omitting categoryId must name issueId.
     */
    suspend fun trackBuyInitEvent(publicationId: Int, categoryId: Int? = null, issueId: Int)

    suspend fun trackBuyEvent(publicationId: Int, issueId: Int, price: Double, currency: String)

    suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currency: String, issueId: Int)

    suspend fun trackRecClickEvent(recommendationType: String, contentId: Int, type: Int?)

    suspend fun trackShowRecommendActionEvent(recommended: String, concreteIssues: List<Int>)
}
