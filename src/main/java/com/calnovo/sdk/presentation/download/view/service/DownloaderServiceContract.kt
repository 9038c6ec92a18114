/*
 * Splits the download service into an Android-facing view and a presenter that owns the queue. The
 * service calls into the presenter for each command, then reads pendingDownloadsCount to decide
 * whether to stay in the foreground; the presenter calls back through View.stopForeground when it
 * runs out of work.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.Notification
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * The download service and its presenter.
 */
interface DownloaderServiceContract {

    interface View {

        /**
         * Leaves the foreground, and also stops the service when no downloads are pending.
         */
        fun stopForeground()
    }

    interface UserActionsListener {

        /**
         * Read after every command; zero makes the service leave the foreground at once.
         */
        val pendingDownloadsCount: Int

        /**
         * Must be available before any command is handled, as startForeground needs it first.
         */
        fun getStartingNotification(): Notification

        fun addNewDownload(request: DownloadIssueRequest)

        fun onDestroy()

        fun registerListener(listener: DownloaderListener)

        fun repriorizeDownload(event: DownloadChangePriorityEvent)

        fun resumeDownloader()

        fun stopDownloads()

        fun unregisterListener(listener: DownloaderListener)
    }
}
