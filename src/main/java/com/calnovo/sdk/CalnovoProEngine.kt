package com.calnovo.sdk

import android.content.Intent
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * CalnovoPro.startDownloader calls startDownloader with no onError, so errors from that path are not
 * reported to its caller.
 */
interface CalnovoProEngine {

    /**
     * Each of these Intents belongs to one download state: progress, completed, paused without
     * internet, paused on mobile data, or error.
     */
    var downloadProgressPendingIntent: Intent

    var downloadCompletedPendingIntent: Intent

    var downloadPausedNoInternetPendingIntent: Intent

    var downloadPausedMobileDataPendingIntent: Intent

    var downloadErrorPendingIntent: Intent

    /**
     * Starts the download engine.
     *
     * @param onError Failure callback with [CalnovoException] type as parameter.
     */
    fun startDownloader(onError: ((CalnovoException) -> Unit)? = null)

    /**
     * Stops the download engine.
     */
    fun stopDownloader()

    /**
     * Register a new download task status change listener
     */
    fun registerDownloaderStatus(listener: DownloaderListener)

    /**
     * Unregister the download task status change listener
     */
    fun unregisterDownloaderStatus(listener: DownloaderListener)
}
