package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

/**
 * The download engine: a queue of issues fetched one after the other, page by page and story by
 * story, reporting to the status callback.
 */
interface DownloaderInteractor {

    /**
     * The queued issues, the one being downloaded first.
     */
    val pendingDownloads: List<DownloadIssueRequest>

    val pendingDownloadsCount: Int

    /**
     * Stores the issue's content list and queues it. False when it could not be stored.
     */
    fun addNewDownload(request: DownloadIssueRequest): Boolean

    /**
     * The queued request of the issue, or null when it is not queued.
     */
    fun getIssueData(issueId: Int): DownloadIssueRequest?

    /**
     * Fetches the story at index next.
     */
    fun prioritizeHtmlDownload(publicationId: Int, issueId: Int, index: Int)

    /**
     * Fetches the page at index next.
     */
    fun prioritizePdfDownload(publicationId: Int, issueId: Int, index: Int)

    /**
     * Takes the issue out of the queue, for an issue being deleted.
     */
    fun removeDownload(publicationId: Int, issueId: Int)

    fun setStatusCallback(callback: DownloaderStatusCallback?)

    fun startDownloads()

    fun stopDownloads()
}
