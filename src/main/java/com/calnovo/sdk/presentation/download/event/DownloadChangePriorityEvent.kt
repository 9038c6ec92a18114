package com.calnovo.sdk.presentation.download.event

/**
 * Asks the downloader to fetch the item at index next. mode 0 is a PDF page, mode 1 an HTML story.
 */
data class DownloadChangePriorityEvent(
    val publicationId: Int,
    val issueId: Int,
    val index: Int,
    val mode: Int
)
