/*
 * Fetches an issue's table of contents unchanged from the service and reports clicks and screen
 * views to the tracker. Both tracking calls build a SparseArray keyed by the string resource ids
 * of parameter names, and every value is converted to a string first.
 */
package app.domain.interactor

import android.util.SparseArray
import app.tracking.api.Tracker
import app.domain.model.IssueTocInformationList
import app.service.IssueTocService
import com.audiencemedia.app5860.R
import rx.Observable

class IssueTocRepositoryImpl(
    private val apiSearchMiddlewareRepository: IssueTocService,
    private val calnovoAnalyticsRepository: Tracker
) : IssueTocRepository {

    override fun getIssueTocInformationList(issueId: Int): Observable<IssueTocInformationList> {
        return apiSearchMiddlewareRepository.getIssueTocInformationList(issueId)
    }

    override fun trackClick(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        listName: String,
        position: Int,
        sourceScreen: String
    ) {
        // Parameters are keyed by string resource ids, so putting the same key twice would
        // overwrite the earlier value.
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.zsdk_an_param_article_id, articleId.toString())
        params.put(R.string.an_param_clicked_list_name, listName)
        params.put(R.string.an_param_source_screen, sourceScreen)
        // Every click from this method is reported as the issue profile card click event.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_card, params)
    }

    override fun trackScreen(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())
        // The screen view is reported with the issue stories list screen resource together with
        // the shop resource.
        calnovoAnalyticsRepository.trackScreen(
            R.string.an_screen_issue_stories_list,
            R.string.an_shop,
            params
        )
    }
}
