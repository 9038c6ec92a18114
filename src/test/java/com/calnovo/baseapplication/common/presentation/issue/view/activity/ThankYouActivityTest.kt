package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.issue.detail.OrderResultView
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The thank-you page after a single-issue order: it shows the order, downloads the issue to read it, or goes back to the shop. */
class ThankYouActivityTest : ReaderPhone() {

    /** The page as the navigator opens it after the order of one issue of Harbor Business Weekly. */
    private fun thankYouFor(issueId: Int, issueName: String) = launch(ThankYouActivity::class.java) {
        putExtra("EXTRA_ORDER_RESULT_VIEW", OrderResultView(true, 10, issueId, 5000 + issueId, "Harbor Business Weekly",
            issueName, "http://127.0.0.1:8088/media/covers/$issueId.png", 1, 4.99, "USD"))
        putExtra("EXTRA_APPLIED_CAMPAIGN_CODE", null as String?)
        putExtra("EXTRA_ORDER_FREE_TRIAL", false)
    }

    @Test
    fun showsTheBoughtIssueAndDownloadsItToRead() {
        launchApp()
        signIn(owner = true)
        thankYouFor(100, "November 3, 2026")
        val screen = screen()
        assertTrue(screen, screen.contains("Harbor Business Weekly") && screen.contains("November 3, 2026"))
        assertTrue(screen, screen.contains("$4.99") && screen.contains(app.getString(R.string.read_issue)))
        // Not tap(): its settle() would follow the reader before the phone runs the downloader service it was sent first.
        find("read_button")!!.performClick()
        play()
        // Reading downloads the bought issue into the reader SDK and opens it in the reader.
        assertTrue(CalnovoSdkGateway().getIssueInformation(100)!!.isPdfDownloadCompleted)
        waitFor { assertEquals("PdfReaderActivity", current.javaClass.simpleName) }
    }

    @Test
    fun anIssueNotBoughtIsNotReadAndTheShopIsOneTapAway() {
        launchApp()
        signIn(owner = true)
        thankYouFor(101, "November 10, 2026")
        tap("read_button")
        play(20)
        // The user reads the error a moment (the page's loading dialog closes 250 ms after the answer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { assertTrue(current is ThankYouActivity) }
        waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error))) }
        tap("back_button")
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
    }
}
