/*
 * Shows one category's issue list on top of BaseIssueListActivity, with a
 * CategoryIssueListPresenter injected by Dagger as its presenter. Screen views and card clicks go
 * to Analytics, and null ids or a missing title extra are sent as empty strings.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity

import app.analytics.core.Analytics
import app.category.presenter.CategoryIssueListPresenter
import app.issue.detail.IssueView
import com.audiencemedia.app5860.R
import com.calnovo.analytics.screen.ScreenTrackable
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BaseIssueListActivity
import javax.inject.Inject

/**
 * The issues of one category. The intent carries the category id as the list identifier and the
 * category title as the list title.
 */
class CategoryIssueListActivity : BaseIssueListActivity(), ScreenTrackable {

    /**
     * lateinit gives the backing field the setter's public visibility, so the members injector can
     * assign it directly.
     */
    @Inject
    lateinit var issueListPresenter: CategoryIssueListPresenter

    override fun getPresenter(): CategoryIssueListPresenter = issueListPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        component.inject(this)
    }

    override fun trackScreen(vararg params: String) {
        // presenter here is getPresenter(), so the category id comes from the injected presenter's
        // list identifier.
        val dimensions = hashMapOf(
            getString(R.string.an_param_category_id) to (presenter.publicationListIdentifier ?: "")
        )
        Analytics.trackScreen(
            getString(R.string.an_shop),
            intent.getStringExtra(EXTRA_LIST_TITLE) ?: "",
            dimensions
        )
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String?, position: Int, listName: String?) {
        // All values are sent as strings: position 3 becomes "3", and a null issueListIdentifier
        // becomes "".
        val attributes = hashMapOf(
            getString(R.string.an_param_publication_id) to issueView.publicationId.toString(),
            getString(R.string.an_param_issue_id) to issueView.id.toString(),
            getString(R.string.an_param_category_id) to (issueListIdentifier ?: ""),
            getString(R.string.an_param_clicked_card_position) to position.toString(),
            getString(R.string.an_param_clicked_list_name) to (intent.getStringExtra(EXTRA_LIST_TITLE) ?: "")
        )
        Analytics.trackClick(getString(R.string.an_click_category_card), attributes)
    }
}
