/*
 * Gates recommendation fetching and every recommendation tracking event on the configuration's
 * isYuspEnabled flag. When the flag is on, each call is forwarded unchanged to the
 * RecommendationsSource; when it is off, tracking calls do nothing and the fetch returns null. One
 * object serves as both the interactor and the tracker. The public areRecommendationsEnabled value
 * is captured at construction, while each method reads the flag again on every call, so the two
 * can differ if the configuration changes later.
 */
package app.domain.interactor

import app.config2.AppConfig
import app.recommend.RecommendationsSource
import app.remote.dto.PublicationIssue

class RecommendationsInteractorImpl(
    private val recommendationsRepository: RecommendationsSource,
    private val configurationRepository: AppConfig
) : RecommendationsInteractor, RecommendationTracker {

    // Read once when the interactor is created
    override val areRecommendationsEnabled: Boolean = configurationRepository.isYuspEnabled

    /**
     * Returns null rather than an empty list when the flag is off, so callers can tell a disabled
     * feature apart from a fetch that found nothing.
     */
    override suspend fun getRecommendations(
        parentId: Int,
        issueId: Int,
        count: Int,
        filter: String
    ): List<PublicationIssue>? {
        if (!configurationRepository.isYuspEnabled)
            return null
        else
            return recommendationsRepository.getIssueRecommendations(issueId, count, filter, parentId)
    }

    /**
     * parentId may be null and is passed through as is; when the flag is off the event is silently
     * dropped.
     */
    override suspend fun trackRecClickEvent(ytmSource: String, issueId: Int, parentId: Int?) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackRecClickEvent(ytmSource, issueId, parentId)
    }

    override suspend fun trackSubscribeEvent(issueId: Int, regularPrice: Double, providerInfo: String, parentId: Int) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackSubscribeEvent(issueId, regularPrice, providerInfo, parentId)
    }

    override suspend fun trackViewEvent(issueId: Int) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackViewEvent(issueId)
    }

    override suspend fun trackReadEvent(issueId: Int, parentId: Int) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackReadEvent(issueId, parentId)
    }

    override suspend fun trackBuyEvent(issueId: Int, parentId: Int, regularPrice: Double, providerInfo: String) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackBuyEvent(issueId, parentId, regularPrice, providerInfo)
    }

    /**
     * The whole list of ids is forwarded in one call, so an empty list is still sent to the
     * source.
     */
    override suspend fun trackShowRecommendActionEvent(source: String, issueIds: List<Int>) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackShowRecommendActionEvent(source,issueIds)
    }

    /**
     * parentId may be null, while folderId is always required.
     */
    override suspend fun trackBuyInitEvent(issueId: Int, parentId: Int?, folderId: Int) {
        if (configurationRepository.isYuspEnabled)
            recommendationsRepository.trackBuyInitEvent(issueId, parentId,folderId)
    }
}
