/*
 * Turns download, resume and stop commands into Intents for DownloaderService, each tagged with
 * its action and started through ContextCompat.startForegroundService. The service answers each
 * start by calling startForeground first, which a foreground start requires. Listener registration
 * never reaches the service: it goes straight to the listener interactor, so listeners can be
 * added before any download has started.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.content.Context
import androidx.core.content.ContextCompat
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Sends each command to DownloaderService, starting it as a foreground service when needed.
 * Listeners are kept in the engine-wide listener interactor, so they survive service restarts.
 */
class DownloaderLauncherImpl(
    private val context: Context,
    private val downloaderListenerInteractor: DownloaderListenerInteractor
) : DownloaderLauncher {

    override fun download(downloadIssueRequest: DownloadIssueRequest) {
        // The request travels as a Serializable extra under EXTRA_DOWNLOAD_REQUEST; the service
        // drops the command if that extra is not a DownloadIssueRequest.
        ContextCompat.startForegroundService(context,
            DownloaderService.newIntent(context, DownloaderService.ACTION_DOWNLOAD)
                .putExtra(DownloaderService.EXTRA_DOWNLOAD_REQUEST, downloadIssueRequest))
    }

    override fun registerDownloaderStatus(listener: DownloaderListener) {
        downloaderListenerInteractor.add(listener)
    }

    override fun resumeDownloads() {
        // Resume and stop carry no extras; the presenter applies them to every pending download.
        ContextCompat.startForegroundService(context,
            DownloaderService.newIntent(context, DownloaderService.ACTION_RESUME))
    }

    override fun stopDownloads() {
        ContextCompat.startForegroundService(context,
            DownloaderService.newIntent(context, DownloaderService.ACTION_STOP))
    }

    override fun unregisterDownloaderStatus(listener: DownloaderListener) {
        downloaderListenerInteractor.remove(listener)
    }
}
