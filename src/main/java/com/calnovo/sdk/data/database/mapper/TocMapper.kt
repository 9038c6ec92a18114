package com.calnovo.sdk.data.database.mapper

import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import javax.inject.Inject

/**
 * Builds the table-of-contents rows of an issue from its stories and the pages they are on.
 */
class TocMapper @Inject constructor() {

    /**
     * One row per story, in story order. The page range lists the folio numbers of the story's pages
     * (the one-based page number when a page has none); firstPage is the one-based number of its
     * first page.
     */
    fun map(stories: List<StoriesTable>, storyPages: List<StoryPdfTable>): List<TocStoryView> =
        stories.sortedBy { it.index }.map { story ->
            val pages = storyPages.filter { it.story.id == story.id }.map { it.page }.sortedBy { it.index }
            TocStoryView(
                storyId = story.storyId,
                section = story.section,
                title = story.title,
                pageRange = pages.joinToString(",") { folioOf(it) },
                thumbnail = story.thumbnail.orEmpty(),
                firstPage = pages.firstOrNull()?.let { (it.index + 1).toString() }
            )
        }

    private fun folioOf(page: PdfTable): String =
        page.folioNumber?.takeIf { it.isNotEmpty() } ?: (page.index + 1).toString()
}
