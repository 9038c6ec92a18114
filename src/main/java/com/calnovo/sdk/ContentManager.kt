/*
 * Implements the SDK's content API: deleting issues and bookmarks, downloading issues, reporting
 * issue details and sizes, and wiping all data. Write operations run their work through
 * CoroutineLauncher.launch with the injected dispatchers and report through optional onSuccess and
 * onError callbacks, while the getters call the providers directly on the caller's thread. Every
 * issue deletion goes through deleteIssuesAndStartDownloader, which pauses the download service
 * around the deletes. Expired-issue cleanup picks issues by last-opened date, reuses deleteIssues,
 * and then posts a sticky EventBus event.
 */
package com.calnovo.sdk

import android.util.Log
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoErrorType.ContentError
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import java.io.File
import java.sql.SQLException
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * Log tag, used when measuring an issue's directory fails.
 */
private val TAG = ContentManager::class.java.simpleName

class ContentManager(
    private val downloadServiceInteractor: DownloadServiceInteractor,
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val databaseRepository: DatabaseRepository,
    private val calnovoPreferencesManager: CalnovoProPreferences,
    private val sdkContentProvider: SdkContentProvider,
    private val fileSystemRepository: FileSystemRepository,
    private val bookmarksInteractor: BookmarkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : CalnovoProContent {

  /**
   * Runs inside the coroutine started by deleteIssues, so a thrown ContentError ends up in that
   * call's onError callback. The isFromUser flag is handed unchanged to both provider delete
   * calls.
   */
  private fun deleteIssuesAndStartDownloader(
      issueIdList: List<Int>,
      isFromUser: Boolean = true
  ) {
    if (issueIdList.isNotEmpty()) {
      // The downloader is stopped once for the whole list and restarted once after the list has
      // been handled, even when an id fails.
      downloadServiceInteractor.stopDownloader()
      try {
      issueIdList.forEach {
        getIssueInfo(it)?.let { issueInfo ->
          val pubId = issueInfo.publicationId
          // An issue that was only partly downloaded is removed together with its metadata; a
          // fully downloaded one goes through deleteIssue instead.
          if (!issueInfo.isFullDownloaded) {
            sdkContentProvider.deleteIssueAndMetadata(pubId, it, isFromUser)
          } else {
            sdkContentProvider.deleteIssue(pubId, it, isFromUser)
          }
        } ?: run {
          // An unknown id aborts the whole list. Ids before it stay deleted, and the downloader is
          // still restarted.
          throw ContentError(it, "Issue does not exist on SDK")
        }
      }
      } finally {
        downloadServiceInteractor.startDownloader()
      }
    }
  }

  /**
   * Posted sticky, so a subscriber that registers later still receives the latest event. Names are
   * filled only for exactly one issue: with three expired issues the event carries issuesDeleted =
   * 3 and both names null.
   */
  internal fun notifyExpiredIssuesDeleted(expiredIssues: List<IssuesTable>) {
    EventBus.getDefault().postSticky(ExpiredIssuesDeletedEvent(
        issuesDeleted = expiredIssues.size,
        issueName = if (expiredIssues.size == 1) expiredIssues.first().name else null,
        publicationName = if (expiredIssues.size == 1) expiredIssues.first()
            .publication.name else null))
  }

  override fun deleteExpiredIssues(onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?) {
    // WEEK sets the cutoff to seven days before now and MONTH to thirty days before now; any other
    // mode leaves it null and nothing is deleted.
    val limitDate: Calendar? = when (calnovoPreferencesManager.defaultAutoDeleteMode) {
      AutoDeleteMode.WEEK -> Calendar.getInstance().apply { this.add(Calendar.DAY_OF_YEAR, -7) }
      AutoDeleteMode.MONTH -> Calendar.getInstance().apply { this.add(Calendar.DAY_OF_YEAR, -30) }
      else -> null
    }
    // Without an auto-delete mode or without issues, report success right away
    limitDate?.let { date ->
      try {
        // An issue counts as expired when it was last opened strictly before the cutoff, for
        // example an issue opened eight days ago under WEEK.
        val expiredIssuesTables = databaseRepository.getIssues()?.filter {
          it.lastOpenedDate < date.time
        }?.toList()

        // A non-null but empty result still calls deleteIssues; nothing is deleted, and the event
        // is posted with a count of zero.
        expiredIssuesTables?.run {
          deleteIssues(
              this.map { it.issueId },
              false,
              {
                // this@run is the filtered list, so the event reports exactly the issues that were
                // selected for deletion.
                notifyExpiredIssuesDeleted(this@run)
                onSuccess?.invoke()
              },
              { onError?.invoke(it) }
          )
        } ?: kotlin.run { onSuccess?.invoke() }
      } catch (e: SQLException) {
        // Only a SQLException thrown while reading the issue list is turned into an Error here;
        // failures during the deletes themselves arrive later through onError.
        throw InternalError(e.message ?: "SQL Error while trying to delete expired issues")
      }
    } ?: onSuccess?.invoke()
  }

  override fun deleteIssues(
      issueIdList: List<Int>,
      deleteBookmarks: Boolean,
      onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?
  ) = CoroutineLauncher.launch({
    // deleteBookmarks is what gets passed on as the isFromUser flag; the expired-issue cleanup
    // passes false.
    deleteIssuesAndStartDownloader(issueIdList, deleteBookmarks)
  }, null, { onSuccess?.invoke() }, { onError?.invoke(it) },
      coroutineDispatchers)

  override fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>,
      onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?) = CoroutineLauncher.launch({
    // Bookmarks are not removed here: each one is flagged as deleted and the whole list is written
    // back with createOrUpdate. The same applies to story bookmarks below.
    pdfBookmarks.forEach {
      it.isDeleted = true
    }
    bookmarksInteractor.createOrUpdatePdfBookmarks(pdfBookmarks)
  }, null, { onSuccess?.invoke() }, { onError?.invoke(it) },
      coroutineDispatchers)

  override fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>,
      onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?) = CoroutineLauncher.launch({
    storyBookmarks.forEach {
      it.isDeleted = true
    }
    bookmarksInteractor.createOrUpdateStoryBookmarks(storyBookmarks)
  }, null, { onSuccess?.invoke() }, { onError?.invoke(it) },
      coroutineDispatchers)

  override fun downloadIssue(
      issueId: Int,
      onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?
  ) = CoroutineLauncher.launch({
    // The download request is built from the issue id first and then handed to the downloader.
    val downloadRequest = issueDownloaderInteractor.getDownloadIssueRequest(issueId)
    issueDownloaderInteractor.downloadIssue(downloadRequest)
  }, {
    // Remove the issue again
    deleteIssues(listOf(issueId))
  }, {
    onSuccess?.invoke()
  }, {
    onError?.invoke(it)
  }, coroutineDispatchers)

  override fun getAllPdfBookmarks(): List<PdfBookmark> = bookmarksInteractor.getAllPdfBookmarks()

  override fun getAllStoryBookmarks(): List<StoryBookmark> =
      bookmarksInteractor.getAllStoryBookmarks()

  override fun getIssueInfo(issueId: Int): IssueInformation? =
      sdkContentProvider.getIssueInformation(issueId)

  override fun getIssueSize(issueId: Int): Long {
    return try {
      // An unknown id makes the !! throw, and that is caught below like any file-system failure,
      // so the caller gets 0 rather than an exception.
      fileSystemRepository.sizeOfDirectory(File(getIssueInfo(issueId)!!.basePath))
    } catch (e: Exception) {
      Log.e(TAG, "Unexpected error while getting directory Size: $issueId", e)
      0L
    }
  }

  override fun getIssuesInfo(): List<IssueInformation>? = sdkContentProvider.getIssuesInformation()

  override fun hasBookmarks(publicationId: Int, issueId: Int): Boolean =
      bookmarksInteractor.hasBookmarks(publicationId, issueId)

  override fun removeAllData(onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?) = CoroutineLauncher.launch({
    // The downloader is stopped before all data is removed and is not started again within this
    // method.
    downloadServiceInteractor.stopDownloader()
    sdkContentProvider.removeAllData()
  }, null, { onSuccess?.invoke() }, { onError?.invoke(it) },
      coroutineDispatchers)

  override fun syncBookmarks(onSuccess: (() -> Unit)?,
      onError: ((CalnovoException) -> Unit)?) = CoroutineLauncher.launch({
    bookmarksInteractor.syncBookmarks()
  }, null, { onSuccess?.invoke() }, { onError?.invoke(it) },
      coroutineDispatchers)
}
