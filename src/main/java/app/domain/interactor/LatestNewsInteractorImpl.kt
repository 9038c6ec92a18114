/*
 * Supplies article lists to the news screens and records their analytics. A configuration flag
 * picks the source. With it on, there is one call to the latest-news URL. With it off, the stored
 * cydenex is looked up and the requested page of the given list is fetched, and pages above one
 * are reported as pagination events. Story details pass straight to another StoryDetailsProvider.
 * All tracking goes to the Tracker with parameters in SparseArrays keyed by string resource ids.
 */
package app.domain.interactor

import android.util.SparseArray
import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.cydenex.core.validation.StoryDetailsProvider
import app.remote.dto.Article
import app.remote.dto.StoryDetail
import app.service.ArticlesContentService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.sdk.R as CalnovoR
import rx.Observable

class LatestNewsInteractorImpl(
    private val articlesRepository: ArticlesContentService,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val storyInteractor: StoryDetailsProvider,
    private val calnovoAnalyticsRepository: Tracker,
    private val configurationRepository: AppConfig
) : LatestNewsInteractor, StoryDetailsProvider {

    /**
     * Reads the same flag that selects the branch in getArticlesContent, so the answer matches the
     * feed callers will get.
     */
    override fun latestNewsArticlesAvailable() = configurationRepository.isLatestNewsOptionAvailable

    override fun trackClickOnArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        position: Int,
        listName: String,
        sourceScreen: String
    ) {
        // Values are strings, so the position is converted with toString; position 2 is sent as
        // "2".
        SparseArray<String>().apply {
            put(
                R.string.an_param_publication_id,
                publicationId
            )
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_article_id, articleId)
            put(
                R.string.an_param_clicked_card_position,
                position.toString()
            )
            put(
                R.string.an_param_source_screen,
                sourceScreen
            )
            put(R.string.an_param_clicked_list_name, listName)
        }.also {
            calnovoAnalyticsRepository.trackClick(
                R.string.an_click_storefront_card,
                it
            )
        }
    }

    override fun trackClickOnLatestNewsArticle(articleName: String) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_latest_news_article_name, articleName)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_latest_news_article_card, params)
    }

    override fun trackLatestNewsScreen() {
        // Fixed screen with no parameters, unlike trackScreen, which adds the list id.
        calnovoAnalyticsRepository.trackScreen(R.string.an_explore, R.string.an_screen_latest_news)
    }

    override fun trackScreen(screenId: String) {
        SparseArray<String>().apply {
            // The key comes from the SDK's resources (CalnovoR), not the app's R.
            put(CalnovoR.string.an_param_list_id, screenId)
        }.also {
            calnovoAnalyticsRepository.trackScreen(
                R.string.an_explore,
                R.string.an_explore_screen,
                it
            )
        }
    }

    /**
     * With the latest-news option on, the whole feed comes from latestNewsUrl. Otherwise the given
     * page of the cydenex's list is fetched.
     */
    override fun getArticlesContent(issueListIdentifier: String, page: Int): Observable<List<Article>> =
        if (configurationRepository.isLatestNewsOptionAvailable) {
            // With the flag on, latestNewsUrl must be set; the !! throws a NullPointerException
            // when it is null.
            articlesRepository.getArticlesContent(configurationRepository.latestNewsUrl!!)
        } else {
            // retry(3) resubscribes from the cydenex lookup, so up to four attempts run and the
            // pagination event is sent once per attempt.
            newsstandsDatabaseRepository.cydenex.flatMap { newsstands ->
                getArticlesForIssueOnPage(newsstands.cydenexId, issueListIdentifier, page)
            }.retry(3L)
        }


    /**
     * Pure delegation; this class adds no tracking or caching to story details.
     */
    override fun getStoryDetails(articleId: Int, brandId: Int, currentPage: Int): Observable<StoryDetail> =
        storyInteractor.getStoryDetails(articleId, brandId, currentPage)

    private fun getArticlesForIssueOnPage(newsstandeId: Int, issueListIdentifier: String, page: Int): Observable<List<Article>> {
        // Tracking happens when this function runs, before the returned request is subscribed, so
        // a request that later fails has still been counted.
        trackPagination(page)
        // The paged call also takes latestNewsUrl, so it must be set even with the option off.
        return articlesRepository.getArticlesContent(configurationRepository.latestNewsUrl!!, newsstandeId, issueListIdentifier, page)
    }

    private fun trackPagination(page: Int) {
        // Pages 1 and below are not reported; page 3 sends "3".
        if (page > 1) {
            SparseArray<String>().apply {
                put(R.string.an_param_pagination_number,
                    page.toString())
            }.also { calnovoAnalyticsRepository.trackAction(R.string.an_action_explore_pagination, it) }
        }
    }

}
