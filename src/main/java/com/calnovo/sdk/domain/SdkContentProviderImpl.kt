/*
 * Answers questions about stored issues from database rows and issue directories, and deletes
 * them. Read methods turn IssuesTable rows into IssueInformation through toIssueInformation and
 * catch SQLException to return null or an empty list. Deletion removes the rows first and the
 * files after, wrapping database errors in CalnovoErrorType.InternalError, so the files are left
 * alone when the rows could not be removed. deleteIssueAndMetadata also dequeues the download
 * before deleting.
 */
package com.calnovo.sdk.domain

import android.util.Log
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import java.sql.SQLException
import java.util.Date

/**
 * Issues stored on the device, from the database and the file system.
 */
class SdkContentProviderImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val downloaderInteractor: DownloaderInteractor
) : SdkContentProvider {

    /**
     * Null when the issue is not stored or can't be read.
     */
    override fun getIssueInformation(issueId: Int): IssueInformation? =
        try {
            // A missing row gives null without calling the mapper.
            databaseRepository.getIssue(issueId)?.let(::toIssueInformation)
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading issue $issueId", e)
            null
        }

    override fun getIssuesInformation(): List<IssueInformation> =
        try {
            // A null list from the repository counts as no stored issues.
            databaseRepository.getIssues().orEmpty().map(::toIssueInformation)
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading the stored issues", e)
            emptyList()
        }

    /**
     * This is not wrapped in a try, so a SQLException from the repository reaches the caller; a
     * missing issue changes nothing.
     */
    override fun updateLastTimeOpened(issueId: Int) {
        databaseRepository.getIssue(issueId)?.let {
            it.lastOpenedDate = Date()
            databaseRepository.createOrUpdateIssue(it)
        }
    }

    /**
     * ISSUE_NOT_STORED, ISSUE_DOWNLOADING or ISSUE_DOWNLOADED.
     */
    override fun getIssueStatus(publicationId: Int, issueId: Int): Int {
        val issue = databaseRepository.getIssue(issueId)
        return when {
            // The row is looked up by issueId alone, so a row belonging to another publication
            // counts as not stored.
            issue == null || issue.publication.id != publicationId -> ISSUE_NOT_STORED
            // Only both flags together make a finished issue; for example, PDF done with HTML
            // pending reports ISSUE_DOWNLOADING.
            issue.pdfCompleted && issue.htmlCompleted -> ISSUE_DOWNLOADED
            else -> ISSUE_DOWNLOADING
        }
    }

    /**
     * A missing issue gives null, which never equals the Int, so the result is false.
     */
    override fun existsIssue(publicationId: Int, issueId: Int): Boolean =
        databaseRepository.getIssue(issueId)?.publication?.id == publicationId

    /**
     * Removes the issue's files and rows. Subscription products are not stored by the SDK, so
     * includeSubscriptionProducts changes nothing here.
     */
    override fun deleteIssue(publicationId: Int, issueId: Int, includeSubscriptionProducts: Boolean) {
        try {
            // If this throws, the files are left untouched, because file deletion only runs after
            // the rows are gone.
            databaseRepository.deleteIssue(issueId)
        } catch (e: SQLException) {
            throw CalnovoErrorType.InternalError(e.message ?: "Error deleting issue $issueId", e)
        }
        fileSystemRepository.deleteIssueFiles(publicationId, issueId)
    }

    /**
     * A partly downloaded issue is also taken out of the download queue, so the downloader does not
     * come back to it.
     */
    override fun deleteIssueAndMetadata(publicationId: Int, issueId: Int, includeSubscriptionProducts: Boolean) {
        // Done first, so the download is dequeued even when the deletion below throws.
        downloaderInteractor.removeDownload(publicationId, issueId)
        deleteIssue(publicationId, issueId, includeSubscriptionProducts)
    }

    override fun removeAllData() {
        try {
            // Follows the same order as deleteIssue: files are removed only once the database was
            // cleared.
            databaseRepository.deleteAll()
        } catch (e: SQLException) {
            throw CalnovoErrorType.InternalError(e.message ?: "Error removing the stored data", e)
        }
        fileSystemRepository.deleteAllFiles()
    }

    /**
     * isFullDownloaded follows the same rule as getIssueStatus. lastItemRead adds one only in PDF
     * mode, so a stored position of 4 reads 5 for PDF and 4 for other modes. isArchived is always
     * false here.
     */
    private fun toIssueInformation(issue: IssuesTable) = IssueInformation(
        publicationId = issue.publication.id,
        issueId = issue.issueId,
        issueLegacyId = issue.issueLegacyId,
        numberOfPages = issue.numberOfPages,
        totalArticles = issue.totalArticles,
        publicationName = issue.publication.name,
        publishDate = issue.publishDate,
        issueName = issue.name,
        coverUrl = issue.coverImage,
        isFullDownloaded = issue.pdfCompleted && issue.htmlCompleted,
        isPdfDownloadCompleted = issue.pdfCompleted,
        isHtml = issue.hasHtml,
        isPdf = issue.hasPdf,
        lastTimeOpened = issue.lastOpenedDate,
        isArchived = false,
        lastItemRead = if (issue.lastReaderMode == ReadMode.PDF) issue.lastReadPosition + 1 else issue.lastReadPosition,
        lastReaderMode = issue.lastReaderMode,
        isRightToLeft = issue.isRightToLeft,
        basePath = fileSystemRepository.getIssueDir(issue.publication.id, issue.issueId).absolutePath
    )

    /**
     * The values getIssueStatus returns, public so callers can compare against them.
     */
    companion object {
        const val ISSUE_NOT_STORED = 0
        const val ISSUE_DOWNLOADING = 1
        const val ISSUE_DOWNLOADED = 2

        private const val LOG_TAG = "SdkContentProvider"
    }
}
