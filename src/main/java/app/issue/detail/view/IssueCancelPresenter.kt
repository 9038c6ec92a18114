/*
 * Presenter contract that cancels an issue by publication id and issue id, or opens preferences.
 */
package app.issue.detail.view

import reader.presenter.Presenter

interface IssueCancelPresenter : Presenter {

    fun cancelIssue(publicationId: Int, issueId: Int)
    fun openPreferences()
}
