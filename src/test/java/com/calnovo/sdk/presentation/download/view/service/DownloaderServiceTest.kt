/*
 * Checks issue downloads through the SDK gateway. A permitted download stores the issue's PDF
 * files and posts a completion notification. A missing sign-in, missing access or disallowed
 * mobile data each make the download fail with an error whose class name matches the case.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.NotificationManager
import android.content.Context
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DownloaderServiceTest : ReaderPhone() {

    private fun download(issueId: Int): Throwable? {
        var error: Throwable? = null
        // The error is kept only if it arrives before play(40) returns, so a null result means no
        // error by then.
        CalnovoSdkGateway().downloadIssue(issueId).subscribe({}, { error = it })
        play(40)
        return error
    }

    @Test
    fun downloadsTheIssueFilesFromTheBackendAndTellsTheUser() {
        launchApp()
        signIn()
        assertNull(download(121))
        val info = CalnovoSdkGateway().getIssueInformation(121)!!
        assertTrue(info.isFullDownloaded)
        assertEquals(listOf("000000.pdf", "000001.pdf"), File(info.basePath, "pdfs").list()!!.sorted())
        assertTrue(CalnovoSdkGateway().getIssueFileSize(121) > 0)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertTrue(notifications.any { it.extras.getString("android.title") == "Download complete" })
    }

    @Test
    fun downloadRulesRefuseWithoutSignInAccessOrMobileDataPermission() {
        launchApp()
        assertEquals("NotAuthenticated", download(121)?.javaClass?.simpleName)
        signIn()
        // Issue 100 is refused to this reader; the preferences test downloads it only after
        // signing in as owner.
        assertEquals("AccessDenied", download(100)?.javaClass?.simpleName)
        // The test phone is on mobile data.
        CalnovoSdkGateway().setAllowMobileDataDownloads(false)
        assertEquals("MobileDataDownloadNotAllowed", download(121)?.javaClass?.simpleName)
        CalnovoSdkGateway().setAllowMobileDataDownloads(true)
        // Turning mobile data back on lets the same download succeed with no error.
        assertNull(download(121))
    }
}
