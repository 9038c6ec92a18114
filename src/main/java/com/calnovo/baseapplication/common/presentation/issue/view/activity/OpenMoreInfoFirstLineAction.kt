/*
 * Click action for the more-info link on a one-line description: it opens more info for the
 * intent's issue, or does nothing if there is none.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

class OpenMoreInfoFirstLineAction(private val listener: ReadMoreLayoutListener) : () -> Unit {
    override fun invoke() {
        val issueView = listener.activity.getIssueViewFromIntent()
        if (issueView != null) {
            listener.activity.presenter.openIssueMoreInfo(issueView.id, issueView.publicationId)
        }
    }
}
