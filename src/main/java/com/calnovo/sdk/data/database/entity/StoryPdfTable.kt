/*
 * Join row of the sdk_story_pages table linking a StoriesTable row to a PdfTable row; TocMapper
 * groups these by story to list each story's pages.
 */
package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Links a story to a PDF page it is printed on.
 */
@DatabaseTable(tableName = "sdk_story_pages")
class StoryPdfTable {

    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    /**
     * foreignAutoRefresh loads the whole story and page on read, so story.id and page.index are
     * filled.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = STORY_ID)
    var story: StoriesTable = StoriesTable()

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PAGE_ID)
    var page: PdfTable = PdfTable()

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    companion object {
        const val STORY_ID = "story_id"
        const val PAGE_ID = "page_id"
        const val ISSUE_ID = "issue_id"
    }
}
