/*
 * Acts as the download service's presenter: user actions such as adding, reprioritizing or
 * stopping downloads and registering listeners are forwarded to DownloaderInteractor. As that
 * interactor's status callback, it fans each download event out to registered listeners, to
 * DownloadEventsInteractor and to the notifications. Construction registers the callback and
 * starts downloads; onDestroy stops them, clears the callback and drops the view. Mutable fields
 * track the active issue between callbacks to drive the progress notification and to throttle
 * progress events. Whenever one issue starts, stops or pauses, every other pending download is
 * reported as paused.
 */
package com.calnovo.sdk.presentation.download

import android.app.Notification
import android.util.Log
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.download.view.model.IssueView
import com.calnovo.sdk.presentation.download.view.model.mapper.DownloaderViewConverter
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

private val TAG = DownloaderServicePresenter::class.java.simpleName!!

@Suppress("TooManyFunctions")
class DownloaderServicePresenter(
    private var view: DownloaderServiceContract.View?,
    private val downloaderInteractor: DownloaderInteractor,
    private val downloaderListenerInteractor: DownloaderListenerInteractor,
    private val downloadEventsInteractor: DownloadEventsInteractor,
    private val notificationRepository: NotificationRepository
) : DownloaderServiceContract.UserActionsListener, DownloaderStatusCallback {

    /**
     * Issues finished since the last onFinished reset; shown in the completion and progress
     * notifications.
     */
    private var completedIssues: Int = 0
    private var totalIssues: Int = 0
    /**
     * Id of the issue last seen by onIssueStarted or onProgressChanged; both methods read and
     * write it, and onFinished sets it to -1.
     */
    private var lastIssue: Int = 0
    /**
     * Whole-number progress last reported, used with lastIssue to drop repeated progress events.
     */
    private var lastProgress: Int = 0
    /**
     * Loaded in onIssueStarted and cleared by onFinished; it supplies the progress notification
     * text and the legacy id for PDF page events, and stays null when no issue data is found.
     */
    private var currentIssue: IssueView? = null

    override val pendingDownloadsCount: Int get() = downloaderInteractor.pendingDownloadsCount

    override fun getStartingNotification(): Notification = notificationRepository.startingNotification

    /**
     * The callback is registered before the queue starts so that events from resumed downloads
     * reach this presenter.
     */
    init {
        setupDownloader()
        resumeDownloader()
    }

    private fun setupDownloader() {
        downloaderInteractor.setStatusCallback(this)
    }

    override fun unregisterListener(listener: DownloaderListener) {
        downloaderListenerInteractor.remove(listener)
    }

    override fun registerListener(listener: DownloaderListener) {
        downloaderListenerInteractor.add(listener)
    }

    /**
     * The queue starts only when the interactor accepts the request; a rejection goes through
     * onError with an InternalError, so it dismisses progress and shows the error notification
     * just as a real failure does.
     */
    override fun addNewDownload(request: DownloadIssueRequest) {
        val added = downloaderInteractor.addNewDownload(request)

        if (added) {
            downloaderInteractor.startDownloads()
        } else {
            onError(request.publicationId,
                request.issueId,
                CalnovoErrorType.InternalError("Error downloading PublicationId: " + request.publicationId +
                    " IssueId: " + request.issueId))
        }
    }

    /**
     * Any mode other than 0 or 1 is ignored.
     */
    override fun repriorizeDownload(event: DownloadChangePriorityEvent) {
        // mode 1 prioritizes the HTML download, mode 0 the PDF download
        if (event.mode == 1) {
            downloaderInteractor.prioritizeHtmlDownload(event.publicationId, event.issueId, event.index)
        } else if (event.mode == 0) {
            downloaderInteractor.prioritizePdfDownload(event.publicationId, event.issueId, event.index)
        }
    }

    override fun onFinished() {
        Log.i(TAG, "DOWNLOAD ALL COMPLETED")
        // The counters are reset for the next batch; lastIssue becomes -1 so the next
        // onIssueStarted reloads the issue information. totalIssues is not reset here but is
        // recomputed on the next start.
        completedIssues = 0
        lastIssue = -1
        currentIssue = null

        downloaderListenerInteractor.notifyOnFinished()
        downloadEventsInteractor.notifyDownloadFinished()
        notificationRepository.dismissProgressNotification()
        view?.stopForeground()
    }

    /**
     * No counters are reset here, so completedIssues carries over to later issues in the same
     * batch.
     */
    override fun onError(publicationId: Int, issueId: Int, exception: Exception) {
        Log.w(TAG, "ERROR DOWNLOAD - PUBLICATION:$publicationId ISSUE:$issueId")

        //notify the registered listeners that a download error has occurred
        downloaderListenerInteractor.notifyOnError(publicationId, issueId, exception)
        //fire error event to download event interactor
        downloadEventsInteractor.notifyError(publicationId, issueId, exception)
        //Hide progress, leave the foreground and notify that a download error has occurred
        notificationRepository.dismissProgressNotification()
        view?.stopForeground()
        notificationRepository.showErrorNotification()
    }

    override fun onIssueCompleted(publicationId: Int, issueId: Int, issueLegacyId: Long) {
        Log.d(TAG, "ISSUE COMPLETED - PUBLICATION:$publicationId ISSUE:$issueId")
        // Incremented before notifying, so the third finished issue passes 3 to the events
        // interactor and the completion notification.
        completedIssues += 1

        downloaderListenerInteractor.notifyOnIssueCompleted(publicationId, issueId)
        downloadEventsInteractor.notifyIssueCompleted(publicationId, issueId, issueLegacyId, completedIssues)

        notificationRepository.dismissErrorNotification()
        notificationRepository.dismissPausedNotification()
        notificationRepository.showDownloadCompletedNotification(completedIssues)
    }

    override fun onIssueStarted(publicationId: Int, issueId: Int, issueLegacyId: Long) {
        Log.d(TAG, "ISSUE STARTED - PUBLICATION:$publicationId ISSUE:$issueId")

        // Issue information is fetched only when the issue id changes.
        if (lastIssue != issueId) {
            lastIssue = issueId
            currentIssue = getIssueInformation(lastIssue)
        }
        // This is the number of downloads still queued at this start, not a fixed batch total; the
        // progress notification shows it next to completedIssues.
        totalIssues = downloaderInteractor.pendingDownloadsCount
        downloaderListenerInteractor.notifyOnIssueStarted(publicationId, issueId)
        downloadEventsInteractor.notifyIssueStarted(publicationId, issueId, issueLegacyId)

        pauseAllIssuesButOne(publicationId, issueId)

        notificationRepository.dismissErrorNotification()
        notificationRepository.dismissPausedNotification()

        // With no issue information, no progress notification is shown.
        currentIssue?.let {
            notificationRepository.showProgressNotification(it.name, it.publicationName, it.coverImage,
                completedIssues, totalIssues)
        }
    }

    /**
     * Unlike onPaused, this neither dismisses the progress notification nor leaves the foreground.
     */
    override fun onIssueStopped(publicationId: Int, issueId: Int, issueLegacyId: Long) {
        Log.d(TAG, "ISSUE STOPPED - PUBLICATION:$publicationId ISSUE:$issueId")

        downloaderListenerInteractor.notifyOnIssueStopped(publicationId, issueId)
        downloadEventsInteractor.notifyIssueStopped(publicationId, issueId, issueLegacyId)

        pauseAllIssuesButOne(publicationId, issueId)

        notificationRepository.dismissErrorNotification()
        notificationRepository.dismissPausedNotification()
    }

    override fun onPdfPageCompleted(publicationId: Int, issueId: Int, pageId: Int) {
        Log.d(TAG, "PDF PAGE COMPLETED - PUBLICATION:$publicationId ISSUE:$issueId PAGE:$pageId")
        downloaderListenerInteractor.notifyOnPdfPageCompleted(publicationId, issueId, pageId)
        // The legacy id comes from currentIssue rather than the arguments, and is 0 when no issue
        // information is loaded.
        downloadEventsInteractor.onPdfPageCompleted(publicationId, issueId, currentIssue?.issueLegacyId ?: 0, pageId)
    }

    override fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int) {
        downloaderListenerInteractor.notifyOnAllPagesCompleted(publicationId, issueId)
        downloadEventsInteractor.onAllPdfPagesCompleted(publicationId, issueId)
    }

    override fun onStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int) {
        Log.d(TAG, "STORY COMPLETED - PUBLICATION:$publicationId ISSUE:$issueId STORY:$storyId INDEX:$index")

        downloaderListenerInteractor.notifyOnStoryCompleted(publicationId, issueId, storyId, index)
        downloadEventsInteractor.notifyStoryCompleted(publicationId, issueId, storyId, index)
    }

    /**
     * Only the events interactor is told; registered listeners get no call for story ads.
     */
    override fun onStoryAdCompleted(publicationId: Int, issueId: Int, storyId: Int, adId: Int, index: Int) {
        Log.d(TAG,
            "STORY AD COMPLETED - PUBLICATION:$publicationId ISSUE:$issueId STORY:$storyId AD:$adId INDEX:$index")

        downloadEventsInteractor.notifyStoryAdCompleted(publicationId, issueId, storyId, adId, index)
    }

    override fun onAllStoriesCompleted(publicationId: Int, issueId: Int) {
        Log.i(TAG, "ALL STORIES COMPLETED - PUBLICATION:$publicationId ISSUE:$issueId")

        downloaderListenerInteractor.notifyOnAllStoriesCompleted(publicationId, issueId)
        downloadEventsInteractor.notifyAllStoriesCompleted(publicationId, issueId)
    }

    override fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String) {
        // Events pass only when the issue changes or the whole percentage changes. Example: 41.2
        // then 41.9 both truncate to 41, so the second is dropped; 42.0 then passes.
        if (lastIssue != issueId || lastProgress != progress.toInt()) {
            lastIssue = issueId
            lastProgress = progress.toInt()
            downloaderListenerInteractor.notifyOnProgressChanged(publicationId, issueId, progress, file)
            downloadEventsInteractor.notifyProgressChanged(publicationId, issueId, progress, file)

            notificationRepository.updateProgressNotification(lastProgress, completedIssues, totalIssues)
        }
    }

    /**
     * Downloads leave the foreground on any pause, but only the two network statuses below show a
     * paused notification.
     */
    override fun onPaused(publicationId: Int, issueId: Int, pausedStatus: PausedStatus) {
        Log.d(TAG, "PAUSED DOWNLOAD - PUBLICATION:$publicationId ISSUE:$issueId - PausedStatus: " + pausedStatus.name)

        downloaderListenerInteractor.notifyOnPause(publicationId, issueId)
        downloadEventsInteractor.notifyPaused(publicationId, issueId)
        notificationRepository.dismissProgressNotification()
        view?.stopForeground()

        pauseAllIssuesButOne(publicationId, issueId)

        when (pausedStatus) {
            PausedStatus.MOBILE_DATA_NOT_ENABLED -> notificationRepository.showPausedNoDataNotification()
            PausedStatus.NO_INTERNET_CONNECTION -> notificationRepository.showPausedNoConnectionNotification()
            else -> {}
        }
    }

    /**
     * Also called from init when the presenter is constructed.
     */
    override fun resumeDownloader() {
        downloaderInteractor.startDownloads()
    }

    /**
     * The callback is cleared so that events arriving after destruction no longer reach this
     * presenter or its discarded view.
     */
    override fun onDestroy() {
        view?.stopForeground()
        view = null

        downloaderInteractor.stopDownloads()
        downloaderInteractor.setStatusCallback(null)
    }

    /**
     * All notifications are dismissed first; the view and the status callback stay in place,
     * unlike onDestroy.
     */
    override fun stopDownloads() {
        notificationRepository.dismissNotifications()
        downloaderInteractor.stopDownloads()
        view?.stopForeground()
    }

    /**
     * An entry is kept if either id differs. Example: with pending (1,5), (1,6) and (2,5) and
     * active (1,5), only (1,6) and (2,5) are reported paused. This only notifies; it makes no
     * pause call to the downloader.
     */
    private fun pauseAllIssuesButOne(publicationId: Int, issueId: Int) {
        downloaderInteractor.pendingDownloads
            .filter { it.publicationId != publicationId || it.issueId != issueId }
            .forEach {
                downloadEventsInteractor.notifyPaused(it.publicationId, it.issueId)
                downloaderListenerInteractor.notifyOnPause(it.publicationId, it.issueId)
            }
    }

    /**
     * Looks up by issue id alone and returns null when the interactor holds no data for it.
     */
    private fun getIssueInformation(issueId: Int): IssueView? {
        val issueData = downloaderInteractor.getIssueData(issueId)
        return if (issueData != null) DownloaderViewConverter.convertIssue(issueData) else null
    }
}
