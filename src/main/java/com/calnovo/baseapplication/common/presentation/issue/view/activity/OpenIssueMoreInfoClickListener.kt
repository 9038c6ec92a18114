/*
 * On click, asks the profile activity's presenter to open more info for this issue, identified by
 * its id and publication id.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View
import app.issue.detail.IssueView

class OpenIssueMoreInfoClickListener(
        private val issueView: IssueView,
        private val activity: MagazineProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.openIssueMoreInfo(
                issueView.id,
                issueView.publicationId
        )
    }
}
