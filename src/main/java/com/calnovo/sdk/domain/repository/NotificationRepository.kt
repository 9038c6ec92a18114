/*
 * Declares the show, update and dismiss calls that keep download notifications current.
 */
package com.calnovo.sdk.domain.repository

import android.app.Notification

/**
 * Download notifications. progress is a percentage (0..100).
 */
interface NotificationRepository {

    val startingNotification: Notification

    fun dismissErrorNotification()

    fun dismissNotifications()

    fun dismissPausedNotification()

    fun dismissProgressNotification()

    fun showDownloadCompletedNotification(completedIssues: Int)

    fun showErrorNotification()

    fun showPausedNoConnectionNotification()

    fun showPausedNoDataNotification()

    /**
     * The counts are whole issues, e.g. 2 completed of 5 in total.
     */
    fun showProgressNotification(
        issueName: String,
        publicationName: String,
        coverImage: String,
        completedIssues: Int,
        totalIssues: Int
    )

    /**
     * Takes no names or cover, only the numbers, e.g. progress 40 with 2 of 5 issues completed.
     */
    fun updateProgressNotification(progress: Int, completedIssues: Int, totalIssues: Int)
}
