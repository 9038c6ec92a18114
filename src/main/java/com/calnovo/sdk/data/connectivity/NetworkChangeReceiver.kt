/*
 * Reacts to connectivity broadcasts: when the active network is connected, it restarts the
 * download service and syncs bookmarks in the background.
 */
package com.calnovo.sdk.data.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import app.coroutines.CoroutineDispatchers
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When the device gets a connection back, resumes the downloads and syncs the bookmarks.
 */
class NetworkChangeReceiver(
    private val downloadServiceInteractor: DownloadServiceInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            downloadServiceInteractor.startDownloader()
            // A new scope on the IO dispatcher keeps the bookmark sync off the main thread, where
            // onReceive runs; only CalnovoException is caught and logged.
            CoroutineScope(coroutineDispatchers.io).launch {
                try {
                    bookmarkInteractor.syncBookmarks()
                } catch (e: CalnovoException) {
                    Log.w(LOG_TAG, "Bookmarks not synced", e)
                }
            }
        }
    }

    private companion object {
        const val LOG_TAG = "NetworkChangeReceiver"
    }
}
