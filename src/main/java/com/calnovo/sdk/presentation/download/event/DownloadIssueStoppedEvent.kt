package com.calnovo.sdk.presentation.download.event

/**
 * Posted when the download of an issue was stopped before it finished.
 */
data class DownloadIssueStoppedEvent(
    val publicationId: Int,
    val issueId: Int
)
