/*
 * Builds download notifications on one channel and posts them under four fixed ids, so a new post
 * replaces the previous one with that id and dismiss calls cancel by id. Progress is stateful:
 * showProgressNotification creates the builder and custom RemoteViews and keeps them in fields,
 * and updateProgressNotification later mutates those same views and posts again, so show must run
 * before update. The cover image arrives asynchronously through Glide on the main thread and lands
 * in the same RemoteViews, so later progress updates keep it. Tap targets come from optional
 * pending intents on the SDK engine.
 */
package com.calnovo.sdk.data.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.request.target.NotificationTarget
import com.calnovo.sdk.R as ZBR
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.repository.NotificationRepository

/**
 * Shows, updates and dismisses download notifications.
 */
internal class NotificationRepositoryImpl(
    val application: Application
) : NotificationRepository {

    /**
     * Resolved on first use, which is the channel setup in init on API 26 and above.
     */
    private val notificationManager by lazy {
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Holds the builder from the latest showProgressNotification; it is null until then, and
     * updateProgressNotification depends on it.
     */
    private var progressNotificationBuilder: NotificationCompat.Builder?
    private var progressNotification: Notification? = null

    init {
        progressNotificationBuilder = null
        // Channels exist only from API 26; every builder here uses CHANNEL_ID, so the channel must
        // be registered before anything is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "calnovo", NOTIFICATION_IMPORTANCE)
            channel.enableVibration(false)
            // No sound or vibration, so frequent progress updates stay silent; public visibility
            // shows the full content on the lock screen.
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun dismissErrorNotification() {
        notificationManager.cancel(NOTIFICATION_ID_ERROR_MESSAGE)
    }

    override fun dismissNotifications() {
        notificationManager.cancel(NOTIFICATION_ID_PROGRESS)
        notificationManager.cancel(NOTIFICATION_ID_COMPLETE)
        notificationManager.cancel(NOTIFICATION_ID_ERROR_MESSAGE)
        notificationManager.cancel(NOTIFICATION_ID_PAUSED)
    }

    override fun dismissPausedNotification() {
        notificationManager.cancel(NOTIFICATION_ID_PAUSED)
    }

    override fun dismissProgressNotification() {
        notificationManager.cancel(NOTIFICATION_ID_PROGRESS)
    }

    /**
     * Each read builds a new notification; nothing here posts it, so the caller decides where to
     * use it.
     */
    override val startingNotification: Notification
        get() {
            val builder = NotificationCompat.Builder(application, CHANNEL_ID).apply {
                setSmallIcon(ZBR.drawable.zsdk_ic_stat_zno_icon_5)
                setContentTitle(application.getString(ZBR.string.zsdk_download_starting))
                setAutoCancel(true)
            }
            return builder.build()
        }

    override fun showDownloadCompletedNotification(completedIssues: Int) {
        val builder = NotificationCompat.Builder(application, CHANNEL_ID).apply {
            setSmallIcon(ZBR.drawable.zsdk_ic_notification)
            setContentTitle(application.getString(ZBR.string.zsdk_download_complete))
            setContentText(
                String.format(
                    application.getString(ZBR.string.zsdk_issues_completed),
                    completedIssues,
                ),
            )
            setAutoCancel(true)
        }
        // Without an engine intent the notification has no tap action. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and replaces its extras.
        CalnovoPro.sdk().engine.downloadCompletedPendingIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    application,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }
        val completeNotice = builder.build()
        notificationManager.notify(NOTIFICATION_ID_COMPLETE, completeNotice)
    }

    override fun showErrorNotification() {
        // There is no setAutoCancel here, so the error stays after a tap until
        // dismissErrorNotification or dismissNotifications cancels it.
        val builder = NotificationCompat.Builder(application, CHANNEL_ID).apply {
            setSmallIcon(ZBR.drawable.zsdk_ic_cancel)
            setContentTitle(application.getString(ZBR.string.zsdk_download_failed))
            setContentText(application.getString(ZBR.string.zsdk_download_error_msg))
        }
        CalnovoPro.sdk().engine.downloadErrorPendingIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    application,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }
        val errorNotification = builder.build()
        notificationManager.notify(NOTIFICATION_ID_ERROR_MESSAGE, errorNotification)
    }

    /**
     * Shares NOTIFICATION_ID_PAUSED with the no-data variant, so only one paused reason is visible
     * at a time.
     */
    override fun showPausedNoConnectionNotification() {
        val builder = NotificationCompat.Builder(application, CHANNEL_ID).apply {
            setSmallIcon(ZBR.drawable.zsdk_ic_pause)
            setContentTitle(application.getString(ZBR.string.zsdk_download_paused))
            setContentText(application.getString(ZBR.string.zsdk_connection_error_message))
        }
        CalnovoPro.sdk().engine.downloadPausedNoInternetPendingIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    application,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }
        val errorNotification = builder.build()
        notificationManager.notify(NOTIFICATION_ID_PAUSED, errorNotification)
    }

    override fun showPausedNoDataNotification() {
        val builder = NotificationCompat.Builder(application, CHANNEL_ID).apply {
            setSmallIcon(ZBR.drawable.zsdk_ic_pause)
            setContentTitle(application.getString(ZBR.string.zsdk_download_paused))
            setContentText(application.getString(ZBR.string.zsdk_download_using_data_not_allowed))
        }
        CalnovoPro.sdk().engine.downloadPausedMobileDataPendingIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    application,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }
        val errorNotification = builder.build()
        notificationManager.notify(NOTIFICATION_ID_PAUSED, errorNotification)
    }

    @SuppressLint("RestrictedApi")
    override fun showProgressNotification(
        issueName: String,
        publicationName: String,
        coverImage: String,
        completedIssues: Int,
        totalIssues: Int,
    ) {
        // A fresh builder per call replaces the previous issue's builder, so updates target the
        // issue shown last.
        progressNotificationBuilder = NotificationCompat.Builder(application, CHANNEL_ID)
        progressNotificationBuilder?.setContentTitle(publicationName)
        val contentView =
            RemoteViews(application.packageName, ZBR.layout.zsdk_custom_notification)
        CalnovoPro.sdk().engine.downloadProgressPendingIntent?.let {
            progressNotificationBuilder?.setContentIntent(
                PendingIntent.getActivity(
                    application,
                    NOTIFICATION_REQUEST_CODE,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }
        progressNotificationBuilder?.let {
            it.setSmallIcon(ZBR.drawable.zsdk_sys_download)
            // The decorated style keeps the system header and icon around the custom layout.
            it.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            it.setCustomContentView(contentView)
            // getContentView is restricted API in NotificationCompat.Builder, hence the lint
            // suppression; it returns the contentView just set.
            it.getContentView().setTextViewText(
                ZBR.id.tv_title,
                String.format("%s: %s", publicationName, issueName),
            )
            it.getContentView().setTextViewText(
                ZBR.id.tv_text,
                application.getString(ZBR.string.zsdk_download_in_progress),
            )
            it.getContentView().setTextViewText(ZBR.id.tv_progress, String.format("%d%%", 0))
            // A determinate bar with max 100 starting at 0, matching the 0% label.
            it.getContentView().setProgressBar(ZBR.id.progress_bar, 100, 0, false)
            // The counter appears only for batches, e.g. completedIssues 1 and totalIssues 3 show
            // 1/3; a single issue leaves tv_total as the layout defines it.
            if (totalIssues > 1) {
                it.getContentView().setTextViewText(
                    ZBR.id.tv_total,
                    String.format(
                        "%d/%d",
                        completedIssues,
                        totalIssues,
                    ),
                )
            }
            // Kept in a field because NotificationTarget needs the built notification to post it
            // again with the loaded cover.
            progressNotification = it.build()
            notificationManager.notify(NOTIFICATION_ID_PROGRESS, progressNotification)
            // When the bitmap loads, the target sets it on iv_cover_image in contentView and
            // notifies again under NOTIFICATION_ID_PROGRESS.
            val coverImageTarget =
                NotificationTarget(
                    application,
                    ZBR.id.iv_cover_image,
                    contentView,
                    progressNotification,
                    NOTIFICATION_ID_PROGRESS,
                )
            // The first notify happens without a cover; the image shows up only after Glide
            // finishes.
            Handler(Looper.getMainLooper())
                .post(
                    CoverImageTarget(
                        coverImageTarget,
                        this,
                        contentView,
                        publicationName,
                        issueName,
                        totalIssues,
                        completedIssues,
                        it,
                        coverImage,
                    ),
                )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun updateProgressNotification(
        progress: Int,
        completedIssues: Int,
        totalIssues: Int,
    ) {
        // Yields null when showProgressNotification was never called, since the builder field is
        // still null.
        val builtNotification = progressNotificationBuilder?.apply {
            // Mutates the same RemoteViews that already carries the title, the counter and any
            // loaded cover, so those survive the rebuild; progress 42 gives a bar at 42/100 and
            // the label 42%.
            getContentView()?.setProgressBar(ZBR.id.progress_bar, 100, progress, false)
            getContentView()?.setTextViewText(ZBR.id.tv_progress, String.format("%d%%", progress))
        }?.build()
        notificationManager.notify(NOTIFICATION_ID_PROGRESS, builtNotification)
    }

    companion object {
        private const val CHANNEL_ID = "calnovo_channel"
        private const val NOTIFICATION_REQUEST_CODE = 0

        /**
         * Separate ids let each kind be shown or cancelled independently; dismissNotifications
         * cancels all four.
         */
        private const val NOTIFICATION_ID_PROGRESS = 1
        private const val NOTIFICATION_ID_COMPLETE = 2
        private const val NOTIFICATION_ID_ERROR_MESSAGE = 3
        private const val NOTIFICATION_ID_PAUSED = 4

        /**
         * Default importance; sound and vibration are removed on the channel itself.
         */
        private const val NOTIFICATION_IMPORTANCE: Int = android.app.NotificationManager.IMPORTANCE_DEFAULT
    }
}
