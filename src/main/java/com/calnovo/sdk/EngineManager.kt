package com.calnovo.sdk

import android.content.Intent
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Implements CalnovoProEngine over the download service. The notification intents start empty,
 * opening nothing, until the app sets them.
 */
class EngineManager(
    private val downloadServiceInteractor: DownloadServiceInteractor
) : CalnovoProEngine {

    override var downloadProgressPendingIntent: Intent = Intent()

    override var downloadCompletedPendingIntent: Intent = Intent()

    override var downloadPausedNoInternetPendingIntent: Intent = Intent()

    override var downloadPausedMobileDataPendingIntent: Intent = Intent()

    override var downloadErrorPendingIntent: Intent = Intent()

    /**
     * A failure to start the service (for example while the app may not start one) is reported as
     * InternalError.
     */
    override fun startDownloader(onError: ((CalnovoException) -> Unit)?) {
        try {
            downloadServiceInteractor.startDownloader()
        } catch (e: CalnovoException) {
            onError?.invoke(e)
        } catch (e: IllegalStateException) {
            onError?.invoke(CalnovoErrorType.InternalError(e.message ?: "Downloader not started", e))
        }
    }

    override fun stopDownloader() {
        downloadServiceInteractor.stopDownloader()
    }

    override fun registerDownloaderStatus(listener: DownloaderListener) {
        downloadServiceInteractor.registerDownloaderStatus(listener)
    }

    override fun unregisterDownloaderStatus(listener: DownloaderListener) {
        downloadServiceInteractor.unregisterDownloaderStatus(listener)
    }
}
