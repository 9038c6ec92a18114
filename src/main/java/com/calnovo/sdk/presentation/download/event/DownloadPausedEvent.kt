package com.calnovo.sdk.presentation.download.event

/**
 * Posted when the download of an issue was paused, for example when the connection dropped.
 */
data class DownloadPausedEvent(
    val publicationId: Int,
    val issueId: Int
)
