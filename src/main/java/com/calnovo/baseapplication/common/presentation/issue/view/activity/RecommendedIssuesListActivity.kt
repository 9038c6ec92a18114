/*
 * Issue list screen for recommendations, built on BaseIssueListActivity, with an injected
 * RecommendationsIssueListPresenter supplied as its presenter. Clicking an issue card logs an
 * analytics click event with the publication, issue and card position. It then reports the click,
 * with its recommendation type, to the presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app5860.R
import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable
import app.issue.detail.IssueView
import app.issue.presenter.RecommendationsIssueListPresenter
import javax.inject.Inject

class RecommendedIssuesListActivity : BaseIssueListActivity(), ScreenTrackable {

    @Inject
    lateinit var recommendationsPresenter: RecommendationsIssueListPresenter

    override fun getPresenter(): RecommendationsIssueListPresenter = recommendationsPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        component.inject(this)
    }

    /**
     * The position is sent as text, so 4 becomes "4", and recommendationType goes through as the
     * click source.
     */
    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, recommendationType: String?) {
        trackClickIssueProfileCard(
                issueView.publicationId.toString(),
                issueView.id.toString(),
                position.toString(),
                "",
                "",
                recommendationType
        )
    }

    override fun trackScreen(vararg params: String) {
        // Attributes are collected but not reported.
        val attribute = HashMap<String, String>()
        attribute[getString(R.string.an_param_publication_id)] = presenter.publicationListIdentifier
    }

    /**
     * Builds an attribute map keyed by string resources and sends it as the issue profile card
     * click. clickSource is not put in the map and goes only to recClickEvent, with the
     * publication id parsed back to an Int.
     */
    private fun trackClickIssueProfileCard(
            publicationId: String,
            issueId: String,
            cardPosition: String,
            listName: String,
            sourceScreen: String,
            clickSource : String?
    ) {
        val attribute = HashMap<String, String>()
        attribute[getString(R.string.an_param_publication_id)] = publicationId
        attribute[getString(R.string.an_param_issue_id)] = issueId
        attribute[getString(R.string.an_param_clicked_card_position)] = cardPosition
        attribute[getString(R.string.an_param_clicked_list_name)] = listName
        attribute[getString(R.string.an_param_source_screen)] = sourceScreen
        Analytics.trackClick(getString(R.string.an_click_issue_profile_card), attribute)
        recommendationsPresenter.recClickEvent(clickSource, publicationId.toInt(), null)
    }
}
