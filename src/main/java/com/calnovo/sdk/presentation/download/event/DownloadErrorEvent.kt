package com.calnovo.sdk.presentation.download.event

/**
 * Posted when the download of an issue failed.
 */
data class DownloadErrorEvent(
    val publicationId: Int,
    val issueId: Int,
    val exception: Exception
)
