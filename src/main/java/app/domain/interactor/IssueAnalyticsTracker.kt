/*
 * Sends issue-level analytics to Tracker. Each method fills a SparseArray keyed by string resource
 * ids with the issue and publication ids, plus the category id for clicks. It then reports either
 * a click or a screen view.
 */
package app.domain.interactor

import android.util.SparseArray
import com.audiencemedia.app5860.R
import app.tracking.api.Tracker

class IssueAnalyticsTracker(private val calnovoAnalyticsRepository: Tracker) : AnalyticsTracker {

    override fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String) {
        val hashSet = SparseArray<String>(3)
        hashSet.put(R.string.an_param_issue_id, issueId)
        hashSet.put(R.string.an_param_publication_id, publicationId)
        // This parameter key comes from the SDK's resource class rather than the app's own R.
        hashSet.put(com.calnovo.sdk.R.string.an_param_category_id, categoryId)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_category_issue_profile, hashSet)
    }

    override fun trackScreen(publicationId: String, issueId: String) {
        val hashSet = SparseArray<String>(2)
        hashSet.put(R.string.an_param_issue_id, issueId)
        hashSet.put(R.string.an_param_publication_id, publicationId)
        calnovoAnalyticsRepository.trackScreen(com.calnovo.sdk.R.string.an_more_screen, R.string.an_shop, hashSet)
    }
}
