/*
 * Opens the issue cover through the profile activity's presenter, handing over the clicked view
 * and substituting empty strings when the publication name or cover image is null.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.IssueView

class OpenIssueCoverClickListener(
        private val issueView: IssueView,
        private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.openIssueCover(
                view,
                issueView.publicationName ?: "",
                issueView.coverImage ?: ""
        )
    }
}
