/*
 * Declares the storage operations for downloaded issues: reads, create-or-update writes and
 * deletes. Each is declared to throw SQLException, so Java callers must handle it. Single-item
 * reads return nullable values. Three of the list reads (getIssues, getIssueStories,
 * getStoriesPerPageOnIssue) are nullable as well, so their callers must handle null besides an
 * empty list.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfBookmarksTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationsTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryBookmarksTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import java.sql.SQLException

/**
 * Stored issues and their content. Issue, story and ad ids are catalog ids unless named table ids.
 * Lists come ordered by index.
 */
interface DatabaseRepository {

    /**
     * Nullable, so a caller must check for null as well as for an empty list.
     */
    @Throws(SQLException::class)
    fun getIssues(): List<IssuesTable>?

    @Throws(SQLException::class)
    fun getIssue(issueId: Int): IssuesTable?

    @Throws(SQLException::class)
    fun createOrUpdateIssue(issue: IssuesTable)

    /**
     * Publications are only written through this interface; it declares no read for them.
     */
    @Throws(SQLException::class)
    fun createOrUpdatePublication(publication: PublicationsTable)

    @Throws(SQLException::class)
    fun getIssuePages(issueId: Int): List<PdfTable>

    @Throws(SQLException::class)
    fun getPageByIndex(issueId: Int, index: Int): PdfTable?

    @Throws(SQLException::class)
    fun createOrUpdatePage(page: PdfTable)

    /**
     * Nullable and typed MutableList, unlike getCompletedStories, which returns a non-null
     * read-only List.
     */
    @Throws(SQLException::class)
    fun getIssueStories(issueId: Int): MutableList<StoriesTable>?

    @Throws(SQLException::class)
    fun getCompletedStories(issueId: Int): List<StoriesTable>

    /**
     * Needs both ids; a story is looked up within one issue.
     */
    @Throws(SQLException::class)
    fun getStory(issueId: Int, storyId: Int): StoriesTable?

    @Throws(SQLException::class)
    fun createOrUpdateStory(story: StoriesTable)

    @Throws(SQLException::class)
    fun getStoriesPerPageOnIssue(issueId: Int): MutableList<StoryPdfTable>?

    @Throws(SQLException::class)
    fun createStoryPage(storyPage: StoryPdfTable)

    @Throws(SQLException::class)
    fun getIssueAds(issueId: Int): List<AdsTable>

    /**
     * Keyed by the ad's table id alone, with no issue id, unlike the other lookups of this
     * interface.
     */
    @Throws(SQLException::class)
    fun getAd(adTableId: Int): AdsTable?

    @Throws(SQLException::class)
    fun createOrUpdateAd(ad: AdsTable)

    @Throws(SQLException::class)
    fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable>

    /**
     * Returns a list, so callers handle zero or several rows for the same url.
     */
    @Throws(SQLException::class)
    fun getStoryImagesByUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable>

    /**
     * Create only; images have no update variant, unlike stories and ads.
     */
    @Throws(SQLException::class)
    fun createStoryImage(image: StoriesImageTable)

    /**
     * Bookmarks of the owner, deleted ones included.
     */
    @Throws(SQLException::class)
    fun getStoryBookmarks(ownerId: Long): List<StoryBookmarksTable>

    /**
     * Keyed by owner only, as getStoryBookmarks is.
     */
    @Throws(SQLException::class)
    fun getPdfBookmarks(ownerId: Long): List<PdfBookmarksTable>

    /**
     * Four keys select one bookmark. In getPdfBookmark, pdfIndex takes the place of storyId.
     */
    @Throws(SQLException::class)
    fun getStoryBookmark(ownerId: Long, publicationId: Int, issueId: Int, storyId: Int): StoryBookmarksTable?

    @Throws(SQLException::class)
    fun getPdfBookmark(ownerId: Long, publicationId: Int, issueId: Int, pdfIndex: Int): PdfBookmarksTable?

    /**
     * A bookmark with the fingerprint of a stored one replaces it; otherwise it is added.
     */
    @Throws(SQLException::class)
    fun createOrUpdateStoryBookmark(bookmark: StoryBookmarksTable)

    /**
     * Create-or-update like the story variant, taking the table row as is.
     */
    @Throws(SQLException::class)
    fun createOrUpdatePdfBookmark(bookmark: PdfBookmarksTable)

    /**
     * Takes an owner id, unlike deleteAll, which takes no key at all.
     */
    @Throws(SQLException::class)
    fun deleteBookmarks(ownerId: Long)

    /**
     * Removes the issue with its stories, pages, ads and images.
     */
    @Throws(SQLException::class)
    fun deleteIssue(issueId: Int)

    @Throws(SQLException::class)
    fun deleteAll()
}
