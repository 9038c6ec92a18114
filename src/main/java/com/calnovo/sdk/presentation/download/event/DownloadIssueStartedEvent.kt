package com.calnovo.sdk.presentation.download.event

/**
 * Posted when the downloader starts working on an issue.
 */
data class DownloadIssueStartedEvent(
    val publicationId: Int,
    val issueId: Int
)
