/*
 * Runnable that starts a Glide bitmap load of the cover image string into a NotificationTarget,
 * which sets the image on the notification's RemoteViews and posts the notification again.
 */
package com.calnovo.sdk.data.notification

import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget

internal class CoverImageTarget(
    private val notificationTarget: NotificationTarget,
    private val repository: NotificationRepositoryImpl,
    private val views: RemoteViews,
    private val publicationName: String,
    private val issueName: String,
    private val totalIssues: Int,
    private val completedIssues: Int,
    private val notificationBuilder: NotificationCompat.Builder,
    private val coverImage: String,
) : Runnable {

    override fun run() {
        // Glide requires into() on the main thread, which is why the caller posts this to the main
        // looper.
        Glide.with(repository.application).asBitmap().load(coverImage).into(notificationTarget)
    }
}
