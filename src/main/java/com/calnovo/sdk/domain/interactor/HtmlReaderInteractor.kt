package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import java.sql.SQLException

/**
 * Data of the HTML reader of a downloaded issue.
 */
interface HtmlReaderInteractor : ReaderCustomizationInteractor {

    /**
     * True while some stories of the issue are still being downloaded.
     */
    @Throws(SQLException::class)
    fun areStoriesDownloading(issueInformation: IssueInformation): Boolean

    /**
     * The story title, or an empty string when the story is unknown.
     */
    fun getArticleNameByStoryId(issueId: Int, storyId: Int): String

    @Throws(SQLException::class)
    fun getCompletedStories(issueInformation: IssueInformation): List<StoriesTable>

    @Throws(SQLException::class)
    fun getStoriesByIssueFromDb(issueInformation: IssueInformation): List<StoriesTable>?

    @Throws(SQLException::class)
    fun getStoryPageTablesPerIssue(issueInformation: IssueInformation): List<StoryPdfTable>

    fun isPdfModeEnable(): Boolean

    /**
     * Remembers where the reader is: a story id, or an ad id when isAd is true.
     */
    fun saveCurrentPageAndMode(issueInformation: IssueInformation, position: Int, isAd: Boolean)
}
