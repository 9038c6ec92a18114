/*
 * Declares the notifications a download run publishes, one per status change and keyed by
 * publication and issue ids; DownloadPostBusEventsRepository posts some of them on the EventBus
 * and leaves the rest empty.
 */
package com.calnovo.sdk.domain.interactor

/**
 * Publishes download status changes to the rest of the app.
 */
interface DownloadEventsInteractor {

    fun notifyAllStoriesCompleted(publicationId: Int, issueId: Int)

    fun notifyDownloadFinished()

    fun notifyError(publicationId: Int, issueId: Int, exception: Exception)

    fun notifyIssueCompleted(publicationId: Int, issueId: Int, issueLegacyId: Long, completedIssues: Int)

    fun notifyIssueStarted(publicationId: Int, issueId: Int, issueLegacyId: Long)

    fun notifyIssueStopped(publicationId: Int, issueId: Int, issueLegacyId: Long)

    /**
     * Unlike the status callback's onPaused, this carries no PausedStatus, so listeners learn only
     * that the issue paused, not why.
     */
    fun notifyPaused(publicationId: Int, issueId: Int)

    fun notifyProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String)

    fun notifyStoryAdCompleted(publicationId: Int, issueId: Int, storyId: Int, adId: Int, index: Int)

    fun notifyStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int)

    fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int)

    fun onPdfPageCompleted(publicationId: Int, issueId: Int, issueLegacyId: Int, pageId: Int)
}
