/*
 * Checks the app's notifier for issues taken out of the library, reading each alert's text from
 * Robolectric's record of posted notifications.
 */
package reader.notification

import android.app.Notification
import android.app.NotificationManager
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The library's alerts for issues taken out of it: one by name, several by count, each replacing the last. */
class IssueNotifierTest : PhoneTest() {

    @Test
    fun revokedAndHiddenIssuesAreAnnouncedInOneNotification() {
        launchApp()
        val notifier = (app as CalnovoApplication).applicationComponent.pushNotificationManager()
        val manager = app.getSystemService(NotificationManager::class.java)
        // single fails on more than one posted notification, so the second alert must replace the
        // first rather than add to it.
        fun shown() = shadowOf(manager).allNotifications.single().extras.getString(Notification.EXTRA_TEXT)

        notifier.showRevokedIssueNotification("October 2026")
        assertEquals("October 2026 is no longer available in your library", shown())
        notifier.showHiddenIssuesNotification(3)
        assertEquals("3 issues were archived", shown())
    }
}
