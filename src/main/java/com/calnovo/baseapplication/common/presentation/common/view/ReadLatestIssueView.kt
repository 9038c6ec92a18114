package com.calnovo.baseapplication.common.presentation.common.view

/**
 * The read-latest-issue prompt as its presenter drives it.
 */
interface ReadLatestIssueView : LoadingView, ErrorView {

    /**
     * The issue may not be downloaded under the user's preferences (mobile data).
     */
    fun showForbiddenDownloadError(publicationId: Int, issueId: Int)

    fun hide()
}
