/*
 * Issue downloads happen in two steps: build a DownloadIssueRequest from an issue id, then pass
 * that request to downloadIssue, which returns the issue's information.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

/**
 * Prepares and starts issue downloads.
 */
interface IssueDownloaderInteractor {

    @Throws(CalnovoException::class)
    suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest

    @Throws(CalnovoException::class)
    suspend fun downloadIssue(downloadIssueRequest: DownloadIssueRequest): IssueInformation
}
