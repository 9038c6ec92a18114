/*
 * Serves the HTML reader of a stored issue. It reads stories and story-to-page rows from the
 * database by issue id, the reader look through inherited preferences, and the PDF-mode switch
 * from configuration. It also records the reading position so the reader can reopen where it
 * stopped.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.sql.SQLException

/**
 * Stories of the issue from the database, the reader look from the user preferences and the
 * reading modes from the configuration.
 */
class HtmlReaderInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    userRepository: UserRepository,
    private val configurationRepository: ConfigurationRepository
) : ReaderCustomizationInteractorImpl(userRepository), HtmlReaderInteractor {

    override fun areStoriesDownloading(issueInformation: IssueInformation): Boolean =
        databaseRepository.getIssue(issueInformation.issueId)?.let { it.hasHtml && !it.htmlCompleted } ?: false

    override fun getArticleNameByStoryId(issueId: Int, storyId: Int): String =
        try {
            // A missing story, a null title and a logged SQL error all give an empty string, so
            // SQLException never leaves this method.
            databaseRepository.getStory(issueId, storyId)?.title.orEmpty()
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading story $storyId", e)
            ""
        }

    override fun getCompletedStories(issueInformation: IssueInformation): List<StoriesTable> =
        databaseRepository.getCompletedStories(issueInformation.issueId)

    override fun getStoriesByIssueFromDb(issueInformation: IssueInformation): List<StoriesTable>? =
        databaseRepository.getIssueStories(issueInformation.issueId)

    override fun getStoryPageTablesPerIssue(issueInformation: IssueInformation): List<StoryPdfTable> =
        databaseRepository.getStoriesPerPageOnIssue(issueInformation.issueId).orEmpty()

    override fun isPdfModeEnable(): Boolean = configurationRepository.isPdfReadingModeEnable

    /**
     * The issue row and the given information both get the position, in text mode. Nothing is
     * saved when the issue is not stored; SQL failures are only logged.
     */
    override fun saveCurrentPageAndMode(issueInformation: IssueInformation, position: Int, isAd: Boolean) {
        // The caller's information is updated before the database. It therefore holds the new
        // position even when the issue row is missing or the save fails.
        issueInformation.lastItemRead = position
        issueInformation.lastReaderMode = ReadMode.TEXT
        try {
            databaseRepository.getIssue(issueInformation.issueId)?.let {
                it.lastReadPosition = position
                it.lastReaderMode = ReadMode.TEXT
                databaseRepository.createOrUpdateIssue(it)
            }
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error saving the reading position", e)
        }
    }

    private companion object {
        const val LOG_TAG = "HtmlReaderInteractor"
    }
}
