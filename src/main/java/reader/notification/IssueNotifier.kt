/*
 * Tells the user that library issues were archived or revoked. Each public method first posts an
 * IssueDeletedEvent on the default EventBus, then builds a pluralized message and hands it to
 * notify. Single-issue methods put the issue name in the text, and multi-issue methods put the
 * count. Every notification shares one channel and one id.
 */
package reader.notification

import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.IssueDeletedEvent
import org.greenrobot.eventbus.EventBus

class IssueNotifier(
    private val context: Context,
    private val resources: Resources,
    private val notificationManager: NotificationManagerCompat,
) {
    fun showHiddenIssueNotification(issueName: String) {
        EventBus.getDefault().post(IssueDeletedEvent())
        // Quantity 1 picks the singular form, and issueName fills its placeholder instead of a
        // number.
        val notificationText = resources.getQuantityString(R.plurals.my_library_issues_archived, 1, issueName)
        notify(notificationText)
    }

    fun showHiddenIssuesNotification(issuesCount: Int) {
        EventBus.getDefault().post(IssueDeletedEvent())
        // The count is used both to pick the plural form and as the format argument. For example,
        // 3 picks the plural form and inserts "3".
        resources.getQuantityString(R.plurals.my_library_issues_archived, issuesCount, issuesCount).also(::notify)
    }

    fun showRevokedIssueNotification(issueName: String) {
        EventBus.getDefault().post(IssueDeletedEvent())
        val notificationText = resources.getQuantityString(R.plurals.my_library_issue_issues_revoked, 1, issueName)
        notify(notificationText)
    }

    fun showRevokedIssuesNotification(issuesCount: Int) {
        EventBus.getDefault().post(IssueDeletedEvent())
        resources.getQuantityString(R.plurals.my_library_issue_issues_revoked, issuesCount, issuesCount).also(::notify)
    }

    private fun notify(text: String) {
        // Posting on this channel id requires that a channel with this id already exists on
        // Android 8 and later.
        val notificationBuilder = NotificationCompat.Builder(context, "calnovo_channel")
            .setSmallIcon(R.drawable.ic_push_notif)
            .setContentTitle(resources.getString(com.calnovo.sdk.R.string.app_name))
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // The fixed id 4 makes each new notification replace the previous one, so only the latest
        // archive or revoke message stays visible.
        notificationManager.notify(4, notificationBuilder.build())
    }
}
