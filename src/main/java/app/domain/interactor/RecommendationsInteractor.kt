package app.domain.interactor

import app.remote.dto.PublicationIssue

/**
 * Issue recommendations and the events that feed them. All calls are suspend functions.
 */
interface RecommendationsInteractor {

    val areRecommendationsEnabled: Boolean

    /**
     * Null when recommendations are off.
     */
    suspend fun getRecommendations(parentId: Int, issueId: Int, count: Int, filter: String): List<PublicationIssue>?

    suspend fun trackRecClickEvent(ytmSource: String, issueId: Int, parentId: Int?)

    suspend fun trackSubscribeEvent(issueId: Int, regularPrice: Double, providerInfo: String, parentId: Int)

    suspend fun trackViewEvent(issueId: Int)

    suspend fun trackReadEvent(issueId: Int, parentId: Int)

    suspend fun trackBuyEvent(issueId: Int, parentId: Int, regularPrice: Double, providerInfo: String)

    suspend fun trackShowRecommendActionEvent(source: String, issueIds: List<Int>)

    suspend fun trackBuyInitEvent(issueId: Int, parentId: Int?, folderId: Int)
}
