/*
 * Commands that hand issue downloads to the download service, plus registration of listeners for
 * download status.
 */
package com.calnovo.sdk.presentation.download.view.service

import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Hands work to the download service.
 */
interface DownloaderLauncher {

    /**
     * The request carries every list and flag the downloader needs, so callers build it fully
     * before handing it over.
     */
    fun download(downloadIssueRequest: DownloadIssueRequest)

    fun registerDownloaderStatus(listener: DownloaderListener)

    fun resumeDownloads()

    fun stopDownloads()

    fun unregisterDownloaderStatus(listener: DownloaderListener)
}
