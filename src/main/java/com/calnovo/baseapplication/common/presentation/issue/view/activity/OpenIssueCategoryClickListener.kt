/*
 * Forwards a category click on the magazine profile screen to the activity's presenter, passing
 * the category's id and title with the issue and publication ids as strings.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.Category
import app.issue.detail.IssueDetailView

class OpenIssueCategoryClickListener(
        private val issueDetailView: IssueDetailView,
        private val category: Category,
        private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.openIssueCategory(
                category.id,
                category.title,
                issueDetailView.issueId.toString(),
                issueDetailView.publicationId.toString()
        )
    }
}
