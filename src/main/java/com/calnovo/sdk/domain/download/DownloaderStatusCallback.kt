/*
 * Declares the status reports of one download run: an issue starting, stopping, pausing with a
 * reason, failing or completing, each page, story and ad saved, progress, and the end of the whole
 * queue.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.sdk.presentation.download.PausedStatus

/**
 * Receives every status change of the downloader. The calls come from the download thread.
 */
interface DownloaderStatusCallback {

    fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int)

    fun onAllStoriesCompleted(publicationId: Int, issueId: Int)

    fun onError(publicationId: Int, issueId: Int, exception: Exception)

    fun onFinished()

    fun onIssueCompleted(publicationId: Int, issueId: Int, issueLegacyId: Long)

    fun onIssueStarted(publicationId: Int, issueId: Int, issueLegacyId: Long)

    fun onIssueStopped(publicationId: Int, issueId: Int, issueLegacyId: Long)

    fun onPaused(publicationId: Int, issueId: Int, pausedStatus: PausedStatus)

    fun onPdfPageCompleted(publicationId: Int, issueId: Int, pageId: Int)

    /**
     * In DownloaderInteractorImpl, progress is the percentage of pages plus stories done, from 0
     * to 100, and file is the path of the file just written.
     */
    fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String)

    fun onStoryAdCompleted(publicationId: Int, issueId: Int, storyId: Int, adId: Int, index: Int)

    fun onStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int)
}
