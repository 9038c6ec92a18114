/*
 * Declares the download entry points: starting and stopping the downloader, queuing an issue
 * download that returns its information, and adding or removing downloader status listeners.
 * downloadIssue may reject requests when mobile-data downloads are not allowed.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

interface DownloadServiceInteractor {

    fun stopDownloader()

    fun startDownloader()

    @Throws(CalnovoErrorType.MobileDataDownloadNotAllowed::class, IllegalArgumentException::class)
    fun downloadIssue(downloadIssueRequest: DownloadIssueRequest): IssueInformation

    fun registerDownloaderStatus(listener: DownloaderListener)

    fun unregisterDownloaderStatus(listener: DownloaderListener)
}
