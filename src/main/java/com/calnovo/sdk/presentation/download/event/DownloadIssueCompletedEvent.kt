package com.calnovo.sdk.presentation.download.event

/**
 * Posted when every file of an issue has been downloaded.
 */
data class DownloadIssueCompletedEvent(
    val publicationId: Int,
    val issueId: Int
)
