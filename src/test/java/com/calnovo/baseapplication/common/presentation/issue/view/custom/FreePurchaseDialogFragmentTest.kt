package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.view.View
import android.widget.TextView
import app.issue.detail.IssueDetailView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.download.view.service.DownloaderService
import device.PhoneTest
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Job #21: claiming a free issue in the free-purchase dialog; the backend grants it to the user's library. */
class FreePurchaseDialogFragmentTest : PhoneTest() {

    private var downloader: ServiceController<DownloaderService>? = null

    @After
    fun stopDownloader() {
        runCatching { downloader?.destroy() }
    }

    /** settle(), also running the DownloaderService commands the reader SDK sends. */
    private fun play(rounds: Int = 60) = repeat(rounds) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != DownloaderService::class.java.name) continue
            val service = downloader?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
                ?: Robolectric.buildService(DownloaderService::class.java, intent).create().also { downloader = it }
            service.withIntent(intent).startCommand(0, 1)
        }
        settle(1)
    }

    private fun library(userId: Long) = URL("http://127.0.0.1:8088/cydenex/v1/1/library?user_id=$userId").readText()

    @Test
    fun aSignedInUserClaimsTheFreeSampler() {
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "hiker@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        val userId = (app as CalnovoApplication).applicationComponent.userManagerRepository().getUserId()
        assertFalse(library(userId).contains("Free Sampler"))

        // What the profile presenter shows for a free issue when purchases go through the backend (not Google Play).
        val profile = launch(MagazineProfileActivity::class.java) { putExtra("EXTRA_PUBLICATION_IDENTIFIER", 12) }
        profile.showFreePurchaseDialog(IssueDetailView(publicationId = 12, publicationName = "Trail & Summit", issueId = 121,
            isAllowPdf = true, isHasPdf = true))
        settle()
        val dialog = (profile.supportFragmentManager.findFragmentByTag(FreePurchaseDialogFragment.TAG) as FreePurchaseDialogFragment).dialog!!
        assertEquals("Add Free Sampler to your library for free?", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        play()

        assertTrue(library(userId).contains("Free Sampler"))
        assertTrue(current.javaClass.simpleName, current is ThankYouActivity)
    }
}
