/*
 * Turns a download request into a queued download plus an IssueInformation summary, and forwards
 * downloader start, stop and listener calls to DownloaderLauncher. downloadIssue returns stored
 * information for known issues. Otherwise it validates the request, hands it to the launcher and
 * only then checks the connection. Validation failures surface as ContentError with the issue id.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher

internal class DownloadServiceInteractorImpl(
    private val sdkContentProvider: SdkContentProvider,
    private val connectivityRepository: ConnectivityRepository,
    private val downloaderLauncher: DownloaderLauncher,
    private val configurationRepository: ConfigurationRepository
) : DownloadServiceInteractor {

    @Throws(CalnovoErrorType.MobileDataDownloadNotAllowed::class, CalnovoErrorType.ContentError::class)
    override fun downloadIssue(downloadIssueRequest: DownloadIssueRequest): IssueInformation {
        // An issue already present in sdkContentProvider is returned as stored, and no validation
        // or download happens in that case.
        sdkContentProvider.getIssueInformation(downloadIssueRequest.issueId)?.run { return this }

        // Any IllegalArgumentException from validation is rethrown as ContentError, and a null
        // message falls back to a fixed text.
        try {
            validateDownloadInformation(downloadIssueRequest)
        } catch (exception: IllegalArgumentException) {
            throw CalnovoErrorType.ContentError(downloadIssueRequest.issueId, exception.message ?: "Error validating download information")
        }

        downloaderLauncher.download(downloadIssueRequest)

        // This runs after download was already called, so the launcher receives the request even
        // when this throws.
        if (!isActiveConnectionAllowed()) throw CalnovoErrorType.MobileDataDownloadNotAllowed()

        // Stories and ads are counted together, with a missing list counting as zero; for example,
        // 12 stories and 3 ads give totalArticles 15.
        val numberOfStories = (downloadIssueRequest.stories?.size ?: 0) + (downloadIssueRequest.ads?.size ?: 0)
        // isHtml and isPdf are true only when the format is both present and allowed, the same
        // test that validation uses.
        return IssueInformation(
            publicationId = downloadIssueRequest.publicationId,
            issueId = downloadIssueRequest.issueId,
            issueLegacyId = downloadIssueRequest.issueLegacyId,
            numberOfPages = downloadIssueRequest.pages.size,
            totalArticles = numberOfStories,
            publicationName = downloadIssueRequest.publicationName,
            publishDate = downloadIssueRequest.publishDate,
            issueName = downloadIssueRequest.issueName,
            coverUrl = downloadIssueRequest.coverImage,
            false,
            false,
            isHtml = downloadIssueRequest.allowXML() && downloadIssueRequest.hasXML(),
            isPdf = downloadIssueRequest.allowPDF() && downloadIssueRequest.hasPDF(),
            null,
            false,
            null,
            null,
            isRightToLeft = downloadIssueRequest.isRightToLeft
        )
    }

    @Throws(IllegalArgumentException::class)
    private fun validateDownloadInformation(downloadIssueRequest: DownloadIssueRequest) {
        // Rejects the request unless at least one of PDF or XML is both present and allowed.
        if ((!downloadIssueRequest.hasPDF() || !downloadIssueRequest.allowPDF()) && (!downloadIssueRequest.hasXML() || !downloadIssueRequest.allowXML())) {
            throw IllegalArgumentException("Invalid download request. Download data not found (no PDF nor XML)")
        }

        // An enabled PDF needs a non-empty page list in which every page has a non-empty src. The
        // first bad page ends validation, and the message names its index.
        if (downloadIssueRequest.hasPDF() && downloadIssueRequest.allowPDF()) {
            if (downloadIssueRequest.pages.isNullOrEmpty()) throw IllegalArgumentException("Invalid download request. PDF pages information not found")
            downloadIssueRequest.pages.forEach {
                if (it.src.isEmpty()) {
                    throw IllegalArgumentException("Invalid download request. PDF page URL not valid (\"${it.src}\") at index ${it.index}")
                }
            }
        }
        // An enabled XML format needs at least one story; ads alone do not satisfy it.
        if (downloadIssueRequest.hasXML() && downloadIssueRequest.allowXML()) {
            if (downloadIssueRequest.stories.isNullOrEmpty()) throw IllegalArgumentException("Invalid download request. HTML stories information not found")
        }
    }

    override fun startDownloader() {
        downloaderLauncher.resumeDownloads()
    }

    override fun stopDownloader() {
        downloaderLauncher.stopDownloads()
    }

    override fun registerDownloaderStatus(listener: DownloaderListener) {
        downloaderLauncher.registerDownloaderStatus(listener)
    }

    override fun unregisterDownloaderStatus(listener: DownloaderListener) {
        downloaderLauncher.unregisterDownloaderStatus(listener)
    }

    /**
     * Wi-Fi always permits downloading, while any other connection needs
     * configurationRepository.isDownloadAllowed() to be true.
     */
    private fun isActiveConnectionAllowed() =
            connectivityRepository.isWifi() || configurationRepository.isDownloadAllowed()

}
