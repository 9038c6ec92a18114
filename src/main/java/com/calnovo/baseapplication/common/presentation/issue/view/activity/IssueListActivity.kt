/*
 * Provides an issue list screen on top of the base list activity by adding an injected presenter,
 * an optional sort order and analytics. trackClick combines the clicked card's ids and position
 * with list details from intent extras and reports a storefront card click. trackScreen picks the
 * screen name from the list view type extra.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app5860.R

import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable
import app.issue.detail.IssueView
import app.issue.presenter.CydenexIssueListPresenter

import javax.inject.Inject

/**
 * Class that shows an issue list.
 *
 * @category Activity
 */
open class IssueListActivity : BaseIssueListActivity(), ScreenTrackable {

    @Inject
    lateinit var issueListPresenter: CydenexIssueListPresenter

    private fun trackClickStorefrontCard(
        listId: String,
        publicationId: String,
        issueId: String,
        position: String,
        listType: String,
        listTitle: String,
        listViewType: String
    ) {
        // Keys are analytics parameter names from resources. The list view type goes in under the
        // source screen key.
        val attributes = hashMapOf(
            getString(R.string.an_param_publication_id) to publicationId,
            getString(com.calnovo.sdk.R.string.an_param_list_id) to listId,
            getString(R.string.an_param_issue_id) to issueId,
            getString(R.string.an_param_clicked_card_position) to position,
            getString(R.string.an_param_clicked_list_name) to listTitle,
            getString(R.string.an_param_clicked_card_type) to listType,
            getString(R.string.an_param_source_screen) to listViewType
        )
        Analytics.trackClick(getString(R.string.an_click_storefront_card), attributes)
    }

    override fun getPresenter(): CydenexIssueListPresenter = issueListPresenter

    override fun initializeInjector() {
        // The base injector runs first, and then the component injects this class's own fields,
        // including issueListPresenter.
        super.initializeInjector()
        component.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Sorting is set only when the extra is present. Otherwise the presenter keeps its
        // default.
        if (intent.hasExtra("EXTRA_SORT_BY")) presenter.setSortBy(
            intent.getStringExtra("EXTRA_SORT_BY"))
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, index: Int, listTitle: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.id.toString()
        // Missing list type or title extras are sent as empty strings.
        val listType = intent.getStringExtra("EXTRA_LIST_TYPE") ?: ""
        val title = intent.getStringExtra("EXTRA_LIST_TITLE") ?: ""
        // Any non-zero view type id counts as a publication list here. For example, id 1 reports a
        // publication list click, even though trackScreen sends nothing for 1.
        val listViewType =
            if (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0) != 0) getString(R.string.an_publication_list)
            else getString(R.string.an_issue_list)
        // The issue list identifier becomes the list id, and the index becomes the position
        // string. The clicked list name comes from the EXTRA_LIST_TITLE extra.
        trackClickStorefrontCard(issueListIdentifier, publicationId, issueId, index.toString(), listType, title, listViewType)
    }

    override fun trackScreen(vararg params: String) {
        val screenName: String
        val dimensions = hashMapOf(
            getString(com.calnovo.sdk.R.string.an_param_list_id) to presenter.publicationListIdentifier
        )
        // Only 0 (issue list) and 2 (publication list) send a screen event. Any other id sends
        // nothing.
        when (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0)) {
            0 -> {
                screenName = getString(R.string.an_issue_list)
                Analytics.trackScreen(
                    getString(R.string.an_shop),
                    screenName,
                    dimensions
                )
            }
            2 -> {
                screenName = getString(R.string.an_publication_list)
                Analytics.trackScreen(
                    getString(R.string.an_shop),
                    screenName,
                    dimensions
                )
            }
        }
    }
}
