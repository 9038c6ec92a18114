package com.calnovo.sdk.presentation.reader.view.custom.toc.model

/**
 * A row of the in-reader table of contents. pageRange holds the folio numbers of the story's pages
 * separated by commas; firstPage is null when the story is on no page.
 */
data class TocStoryView(
    val storyId: Int,
    val section: String?,
    val title: String?,
    val pageRange: String,
    val thumbnail: String,
    val firstPage: String?
)
