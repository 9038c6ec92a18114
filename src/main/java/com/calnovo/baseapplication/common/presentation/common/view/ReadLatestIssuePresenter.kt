package com.calnovo.baseapplication.common.presentation.common.view

import app.issue.detail.IssueDetailView
import reader.presenter.Presenter

/**
 * Actions of the read-latest-issue prompt: open the issue in the reader, or go back home.
 */
interface ReadLatestIssuePresenter : Presenter {

    fun navigateToReadLatestIssue(issueDetailView: IssueDetailView)

    fun navigateToBackHome()
}
