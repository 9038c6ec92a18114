package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import org.greenrobot.eventbus.EventBus

/**
 * Publishes download status changes on the default EventBus, for the library and issue screens
 * and the reader's ad pages. Changes no screen listens to (a story, a page, all pages or all
 * stories done, the whole queue done) reach the app through DownloaderListener instead and are not
 * posted.
 */
class DownloadPostBusEventsRepository : DownloadEventsInteractor {

    private val eventBus: EventBus
        get() = EventBus.getDefault()

    override fun notifyAllStoriesCompleted(publicationId: Int, issueId: Int) {
        // not posted, see the class comment
    }

    override fun notifyDownloadFinished() {
        // not posted, see the class comment
    }

    override fun notifyError(publicationId: Int, issueId: Int, exception: Exception) {
        eventBus.post(DownloadErrorEvent(publicationId, issueId, exception))
    }

    override fun notifyIssueCompleted(publicationId: Int, issueId: Int, issueLegacyId: Long, completedIssues: Int) {
        eventBus.post(DownloadIssueCompletedEvent(publicationId, issueId))
    }

    override fun notifyIssueStarted(publicationId: Int, issueId: Int, issueLegacyId: Long) {
        eventBus.post(DownloadIssueStartedEvent(publicationId, issueId))
    }

    override fun notifyIssueStopped(publicationId: Int, issueId: Int, issueLegacyId: Long) {
        eventBus.post(DownloadIssueStoppedEvent(publicationId, issueId))
    }

    override fun notifyPaused(publicationId: Int, issueId: Int) {
        eventBus.post(DownloadPausedEvent(publicationId, issueId))
    }

    override fun notifyProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String) {
        eventBus.post(DownloadProgressEvent(publicationId, issueId, progress))
    }

    override fun notifyStoryAdCompleted(publicationId: Int, issueId: Int, storyId: Int, adId: Int, index: Int) {
        eventBus.post(AdAvailableEvent(publicationId, issueId, storyId, adId))
    }

    override fun notifyStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int) {
        // not posted, see the class comment
    }

    override fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int) {
        // not posted, see the class comment
    }

    override fun onPdfPageCompleted(publicationId: Int, issueId: Int, issueLegacyId: Int, pageId: Int) {
        // not posted, see the class comment
    }
}
