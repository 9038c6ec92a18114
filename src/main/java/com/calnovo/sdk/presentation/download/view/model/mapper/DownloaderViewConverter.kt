/*
 * Copies six identifying fields of a download request into the IssueView shown for that download;
 * the page, story, section and ad lists and the format flags are not carried over.
 */
package com.calnovo.sdk.presentation.download.view.model.mapper

import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.IssueView

/**
 * Builds the issue shown in the download notification.
 */
object DownloaderViewConverter {

    /**
     * The IssueView arguments are positional and issueId comes before publicationId, so swapping
     * them would still compile but show the wrong issue.
     */
    fun convertIssue(request: DownloadIssueRequest): IssueView = IssueView(
        request.issueId,
        request.publicationId,
        request.issueLegacyId,
        request.issueName,
        request.coverImage,
        request.publicationName
    )
}
