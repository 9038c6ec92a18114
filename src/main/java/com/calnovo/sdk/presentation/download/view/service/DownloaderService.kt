package com.calnovo.sdk.presentation.download.view.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerDownloaderServiceComponent
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Runs the downloader in the foreground while issues download. Commands arrive as Intents from
 * DownloaderLauncherImpl; the presenter does the work. While it runs, a lost connection pauses the
 * downloads and a regained one resumes them.
 */
class DownloaderService : Service(), DownloaderServiceContract.View {

    @Inject
    lateinit var presenter: DownloaderServiceContract.UserActionsListener

    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun onCreate() {
        super.onCreate()
        DaggerDownloaderServiceComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .downloaderServiceModule(DownloaderServiceModule(this))
            .build()
            .inject(this)
        @Suppress("DEPRECATION")
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        EventBus.getDefault().register(this)
    }

    /**
     * The service goes to the foreground first, as a foreground start requires. It leaves it again
     * at once when there is nothing to download.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(FOREGROUND_NOTIFICATION_ID, presenter.getStartingNotification())
        when (intent?.action) {
            ACTION_DOWNLOAD ->
                (intent.getSerializableExtra(EXTRA_DOWNLOAD_REQUEST) as? DownloadIssueRequest)
                    ?.let { presenter.addNewDownload(it) }
            ACTION_RESUME -> presenter.resumeDownloader()
            ACTION_STOP -> presenter.stopDownloads()
        }
        if (presenter.pendingDownloadsCount == 0) {
            stopForeground()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterReceiver(networkChangeReceiver)
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Leaves the foreground; with nothing left to download the service stops too. Paused downloads
     * keep it running, so they resume when the connection comes back. The presenter's first run may
     * call this from its worker thread before onCreate has injected it; onStartCommand checks then.
     */
    override fun stopForeground() {
        stopForeground(true)
        if (::presenter.isInitialized && presenter.pendingDownloadsCount == 0) {
            stopSelf()
        }
    }

    @Subscribe
    fun onDownloadChangePriority(event: DownloadChangePriorityEvent) {
        presenter.repriorizeDownload(event)
    }

    companion object {
        const val ACTION_DOWNLOAD = "com.calnovo.sdk.action.DOWNLOAD"
        const val ACTION_RESUME = "com.calnovo.sdk.action.RESUME"
        const val ACTION_STOP = "com.calnovo.sdk.action.STOP"
        const val EXTRA_DOWNLOAD_REQUEST = "EXTRA_DOWNLOAD_REQUEST"

        /**
         * The id of the progress notification, so progress updates replace the starting one.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 1

        fun newIntent(context: Context, action: String): Intent =
            Intent(context, DownloaderService::class.java).setAction(action)
    }
}
