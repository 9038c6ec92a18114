/*
 * Checks that deleting expired issues removes a downloaded issue only when it was last opened
 * longer ago than the default auto-delete period, and that the deletion is announced on the event
 * bus. The test registers itself as a subscriber and collects each ExpiredIssuesDeletedEvent in
 * deleted.
 */
package com.calnovo.sdk

import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class ContentManagerTest : ReaderPhone() {

    private val deleted = ArrayList<ExpiredIssuesDeletedEvent>()

    @Subscribe
    fun onExpiredIssuesDeleted(event: ExpiredIssuesDeletedEvent) {
        deleted.add(event)
    }

    @Test
    fun issuesNotOpenedWithinTheAutoDeletePeriodAreDeleted() {
        launchApp()
        signIn()
        CalnovoSdkGateway().downloadIssue(121).subscribe()
        play(40)
        val db = ApplicationComponentSingleton.getApplicationComponent().engineDatabaseRepository()
        val issue = db.getIssues()!!.single { it.issueId == 121 }
        // 8 days back in milliseconds is 8 × 24 × 3600 × 1000 = 691,200,000, which is within a
        // month but past a week.
        issue.lastOpenedDate = Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)
        db.createOrUpdateIssue(issue)
        // Registered only after the download, so deleted holds just the events from the two
        // deletion passes below.
        EventBus.getDefault().register(this)

        CalnovoSdkGateway().setDefaultAutoDeleteMode(AutoDeleteMode.MONTH)
        CalnovoPro.sdk().content.deleteExpiredIssues(null, null)
        play(10)
        // Under the month period the 8-day-old issue is still within its time and must stay.
        assertNotNull(CalnovoSdkGateway().getIssueInformation(121))

        CalnovoSdkGateway().setDefaultAutoDeleteMode(AutoDeleteMode.WEEK)
        CalnovoPro.sdk().content.deleteExpiredIssues(null, null)
        play(10)
        assertNull(CalnovoSdkGateway().getIssueInformation(121))
        assertEquals("Free Sampler", deleted.last().issueName)
        // Kept for the library, which may subscribe only later.
        assertEquals("Free Sampler", EventBus.getDefault().getStickyEvent(ExpiredIssuesDeletedEvent::class.java).issueName)
    }
}
