package com.calnovo.sdk.presentation.download.event

/**
 * Posted while an issue downloads. issuePercent goes from 0 to 100.
 */
data class DownloadProgressEvent(
    val publicationId: Int,
    val issueId: Int,
    val issuePercent: Float
)
