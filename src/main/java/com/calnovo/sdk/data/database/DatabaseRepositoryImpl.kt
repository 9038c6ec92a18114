/*
 * Implements the SDK's content and bookmark storage with ORMLite query builders over
 * DatabaseHelper. Each dao is built lazily through dao(), which first creates its table if it is
 * missing, so a table appears on the first call that touches it. Reads filter by issue, story or
 * owner and return rows in index order where order matters. Writes mostly use createOrUpdate keyed
 * by the row id; bookmark writes first look for an existing row with the same fingerprint and
 * reuse its id.
 */
package com.calnovo.sdk.data.database

import com.calnovo.sdk.data.database.entity.AdsTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfBookmarksTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.PublicationsTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryBookmarksTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

/**
 * DatabaseRepository over the app's DatabaseHelper. The SDK tables are created here, on first use,
 * when they do not exist yet. Every value goes into the queries as an argument.
 */
class DatabaseRepositoryImpl(private val databaseHelper: DatabaseHelper) : DatabaseRepository {

    /**
     * If creating the table or the dao throws, lazy stores nothing and the next access tries
     * again.
     */
    private val publicationsDao: Dao<PublicationsTable, Int> by lazy { dao(PublicationsTable::class.java) }
    private val issuesDao: Dao<IssuesTable, Int> by lazy { dao(IssuesTable::class.java) }
    private val storiesDao: Dao<StoriesTable, Int> by lazy { dao(StoriesTable::class.java) }
    private val pagesDao: Dao<PdfTable, Int> by lazy { dao(PdfTable::class.java) }
    private val storyPagesDao: Dao<StoryPdfTable, Int> by lazy { dao(StoryPdfTable::class.java) }
    private val adsDao: Dao<AdsTable, Int> by lazy { dao(AdsTable::class.java) }
    private val storyImagesDao: Dao<StoriesImageTable, Int> by lazy { dao(StoriesImageTable::class.java) }
    private val storyBookmarksDao: Dao<StoryBookmarksTable, Int> by lazy { dao(StoryBookmarksTable::class.java) }
    private val pdfBookmarksDao: Dao<PdfBookmarksTable, Int> by lazy { dao(PdfBookmarksTable::class.java) }

    @Throws(SQLException::class)
    private fun <T> dao(tableClass: Class<T>): Dao<T, Int> {
        // Runs before getDao, so every query below meets an existing table, including the bookmark
        // tables that DatabaseHelper never creates.
        TableUtils.createTableIfNotExists(databaseHelper.connectionSource, tableClass)
        return databaseHelper.getDao(tableClass)
    }

    /**
     * SelectArg binds the value as a ? parameter instead of writing it into the SQL text.
     */
    private fun arg(value: Any): SelectArg = SelectArg(value)

    override fun getIssues(): List<IssuesTable>? = issuesDao.queryForAll()

    /**
     * queryForId returns null when no issue has that id.
     */
    override fun getIssue(issueId: Int): IssuesTable? = issuesDao.queryForId(issueId)

    override fun createOrUpdateIssue(issue: IssuesTable) {
        issuesDao.createOrUpdate(issue)
    }

    override fun createOrUpdatePublication(publication: PublicationsTable) {
        publicationsDao.createOrUpdate(publication)
    }

    /**
     * Sorted ascending by page index; an issue with no stored pages gives an empty list.
     */
    override fun getIssuePages(issueId: Int): List<PdfTable> =
        pagesDao.queryBuilder().orderBy(PdfTable.INDEX, true)
            .where().eq(PdfTable.ISSUE_ID, arg(issueId))
            .query()

    /**
     * queryForFirst returns null when no page of that issue has the given index.
     */
    override fun getPageByIndex(issueId: Int, index: Int): PdfTable? =
        pagesDao.queryBuilder()
            .where().eq(PdfTable.ISSUE_ID, arg(issueId)).and().eq(PdfTable.INDEX, arg(index))
            .queryForFirst()

    override fun createOrUpdatePage(page: PdfTable) {
        pagesDao.createOrUpdate(page)
    }

    override fun getIssueStories(issueId: Int): MutableList<StoriesTable>? =
        storiesDao.queryBuilder().orderBy(StoriesTable.INDEX, true)
            .where().eq(StoriesTable.ISSUE_ID, arg(issueId))
            .query()

    /**
     * Only stories whose completed column is true, in index order.
     */
    override fun getCompletedStories(issueId: Int): List<StoriesTable> =
        storiesDao.queryBuilder().orderBy(StoriesTable.INDEX, true)
            .where().eq(StoriesTable.ISSUE_ID, arg(issueId)).and().eq(StoriesTable.COMPLETED, arg(true))
            .query()

    override fun getStory(issueId: Int, storyId: Int): StoriesTable? =
        storiesDao.queryBuilder()
            .where().eq(StoriesTable.ISSUE_ID, arg(issueId)).and().eq(StoriesTable.STORY_ID, arg(storyId))
            .queryForFirst()

    override fun createOrUpdateStory(story: StoriesTable) {
        storiesDao.createOrUpdate(story)
    }

    override fun getStoriesPerPageOnIssue(issueId: Int): MutableList<StoryPdfTable>? =
        storyPagesDao.queryBuilder()
            .where().eq(StoryPdfTable.ISSUE_ID, arg(issueId))
            .query()

    /**
     * Uses create, which inserts a new row on each call rather than updating one.
     */
    override fun createStoryPage(storyPage: StoryPdfTable) {
        storyPagesDao.create(storyPage)
    }

    override fun getIssueAds(issueId: Int): List<AdsTable> =
        adsDao.queryBuilder()
            .where().eq(AdsTable.ISSUE_ID, arg(issueId))
            .query()

    override fun getAd(adTableId: Int): AdsTable? = adsDao.queryForId(adTableId)

    override fun createOrUpdateAd(ad: AdsTable) {
        adsDao.createOrUpdate(ad)
    }

    override fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable> =
        storyImagesDao.queryBuilder()
            .where().eq(StoriesImageTable.ISSUE_ID, arg(issueId)).and().eq(StoriesImageTable.STORY_ID, arg(storyId))
            .query()

    /**
     * Narrows getStoryImages to rows whose url equals imageUrl exactly; several rows can match.
     */
    override fun getStoryImagesByUrl(issueId: Int, storyId: Int, imageUrl: String): List<StoriesImageTable> =
        storyImagesDao.queryBuilder()
            .where().eq(StoriesImageTable.ISSUE_ID, arg(issueId)).and().eq(StoriesImageTable.STORY_ID, arg(storyId))
            .and().eq(StoriesImageTable.IMAGE_URL, arg(imageUrl))
            .query()

    override fun createStoryImage(image: StoriesImageTable) {
        storyImagesDao.create(image)
    }

    override fun getStoryBookmarks(ownerId: Long): List<StoryBookmarksTable> =
        storyBookmarksDao.queryBuilder()
            .where().eq(StoryBookmarksTable.OWNER_ID, arg(ownerId))
            .query()

    override fun getPdfBookmarks(ownerId: Long): List<PdfBookmarksTable> =
        pdfBookmarksDao.queryBuilder()
            .where().eq(PdfBookmarksTable.OWNER_ID, arg(ownerId))
            .query()

    /**
     * All four keys must match; the first matching row is returned, or null if none matches.
     */
    override fun getStoryBookmark(ownerId: Long, publicationId: Int, issueId: Int, storyId: Int): StoryBookmarksTable? =
        storyBookmarksDao.queryBuilder()
            .where().eq(StoryBookmarksTable.OWNER_ID, arg(ownerId))
            .and().eq(StoryBookmarksTable.PUBLICATION_ID, arg(publicationId))
            .and().eq(StoryBookmarksTable.ISSUE_ID, arg(issueId))
            .and().eq(StoryBookmarksTable.STORY_ID, arg(storyId))
            .queryForFirst()

    override fun getPdfBookmark(ownerId: Long, publicationId: Int, issueId: Int, pdfIndex: Int): PdfBookmarksTable? =
        pdfBookmarksDao.queryBuilder()
            .where().eq(PdfBookmarksTable.OWNER_ID, arg(ownerId))
            .and().eq(PdfBookmarksTable.PUBLICATION_ID, arg(publicationId))
            .and().eq(PdfBookmarksTable.ISSUE_ID, arg(issueId))
            .and().eq(PdfBookmarksTable.PDF_INDEX, arg(pdfIndex))
            .queryForFirst()

    override fun createOrUpdateStoryBookmark(bookmark: StoryBookmarksTable) {
        // A bookmark whose fingerprint is already stored takes that row's id, so createOrUpdate
        // overwrites the row instead of adding a second one. Example: an incoming bookmark with id
        // 0 whose fingerprint is held by row 7 gets id 7 and updates row 7. With no fingerprint,
        // or no stored match, the bookmark's own id decides.
        bookmark.fingerprint?.let { fingerprint ->
            storyBookmarksDao.queryBuilder()
                .where().eq(StoryBookmarksTable.FINGERPRINT, arg(fingerprint))
                .queryForFirst()
                ?.let { bookmark.id = it.id }
        }
        storyBookmarksDao.createOrUpdate(bookmark)
    }

    override fun createOrUpdatePdfBookmark(bookmark: PdfBookmarksTable) {
        // Same fingerprint matching as for story bookmarks.
        bookmark.fingerprint?.let { fingerprint ->
            pdfBookmarksDao.queryBuilder()
                .where().eq(PdfBookmarksTable.FINGERPRINT, arg(fingerprint))
                .queryForFirst()
                ?.let { bookmark.id = it.id }
        }
        pdfBookmarksDao.createOrUpdate(bookmark)
    }

    /**
     * Removes both kinds of bookmark for one owner and leaves other owners' rows in place.
     */
    override fun deleteBookmarks(ownerId: Long) {
        storyBookmarksDao.deleteBuilder().apply {
            where().eq(StoryBookmarksTable.OWNER_ID, arg(ownerId))
        }.delete()
        pdfBookmarksDao.deleteBuilder().apply {
            where().eq(PdfBookmarksTable.OWNER_ID, arg(ownerId))
        }.delete()
    }

    /**
     * Removes the dependent rows that carry the issue id before the issue row itself, so no image,
     * ad, page or story row is ever left pointing at a deleted issue. The publication row is kept.
     */
    override fun deleteIssue(issueId: Int) {
        storyImagesDao.deleteBuilder().apply { where().eq(StoriesImageTable.ISSUE_ID, arg(issueId)) }.delete()
        adsDao.deleteBuilder().apply { where().eq(AdsTable.ISSUE_ID, arg(issueId)) }.delete()
        storyPagesDao.deleteBuilder().apply { where().eq(StoryPdfTable.ISSUE_ID, arg(issueId)) }.delete()
        pagesDao.deleteBuilder().apply { where().eq(PdfTable.ISSUE_ID, arg(issueId)) }.delete()
        storiesDao.deleteBuilder().apply { where().eq(StoriesTable.ISSUE_ID, arg(issueId)) }.delete()
        issuesDao.deleteById(issueId)
    }

    /**
     * Empties every SDK table, including the bookmarks of all owners, but keeps the tables.
     * Touching each lazy dao first creates any table that does not exist yet.
     */
    override fun deleteAll() {
        listOf(storyImagesDao, adsDao, storyPagesDao, pagesDao, storiesDao, issuesDao, publicationsDao,
            storyBookmarksDao, pdfBookmarksDao).forEach { it.deleteBuilder().delete() }
    }
}
