/*
 * Callback reporting a successful issue cancellation, identified by publication id and issue id.
 */
package app.issue.detail.view

interface CancelIssueListener {

    fun onCancelIssueSuccess(publicationId: Int, issueId: Int)
}
