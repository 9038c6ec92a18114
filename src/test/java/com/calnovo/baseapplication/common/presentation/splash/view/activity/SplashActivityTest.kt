/*
 * Tests the splash screen's three exits. An outdated app gets a dialog that sends it to the store.
 * A connection error gets a dialog whose retry continues once the backend is back. A start
 * carrying a push payload lands on the library tab. Backend failures are made by starting and at
 * once stopping the stub server on port 8088. Backend data is changed through withBackendData,
 * which swaps the data file the server is started with.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomePagerAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity
import device.PhoneTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The splash: minimum-version gate, newsstand bootstrap with retry, and where it hands over. */
class SplashActivityTest : PhoneTest() {

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun anOutdatedAppIsStoppedAndSentToThePlayStore() {
        // Raises the minimum core version in the backend data from 1.0.0 to 2.0.0, so the
        // installed app is expected to count as too old.
        withBackendData({ it.replace("\"min_core_version\": \"1.0.0\"", "\"min_core_version\": \"2.0.0\"") }) {
            launchApp()
            assertTrue(current is SplashActivity)
            assertEquals(app.getString(R.string.splash_invalid_version_message), message(dialog()))
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog's button must have started a view intent for the app's own package in the
            // store.
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun aFailedStartOffersARetryThatGoesOnOnceTheBackendAnswers() {
        BackendServer.start(8088).stop()
        launchApp()
        assertTrue(current is SplashActivity)
        assertEquals(app.getString(R.string.connection_error_message), message(dialog()))
        BackendServer.start(8088)
        // Retry is pressed only after the server is started again, so the second attempt can reach
        // the backend.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // A first start goes on to the onboarding cards.
        waitFor { assertTrue(current.javaClass.simpleName, current is OnboardingActivity) }
        // The newsstand of the device's country (US) is the one the app now sells from.
        assertEquals(1, (app as CalnovoApplication).applicationComponent.userManagerRepository().getCydenexId())
    }

    @Test
    fun aStartFromAPushOpensTheLibraryTab() {
        (app as CalnovoApplication).applicationComponent.userManagerRepository().setHasSeenOnboarding(true)
        // The onboarding flag set just above stops this start from counting as a first one, which
        // the retry test shows would lead to the onboarding cards.
        launch(Intent(app, SplashActivity::class.java).putExtra("ll", "{\"ca\":1}"))
        val pager = current.findViewById<ViewPager>(R.id.viewpager)
        assertTrue((pager.adapter as HomePagerAdapter).getFragment(pager.currentItem) is MyLibraryFragment)
    }

    /** Runs [block] against a backend whose data file is edited by [edit], then restores the usual one. */
    private fun withBackendData(edit: (String) -> String, block: () -> Unit) {
        // Walks up from the working directory to the first folder holding stubs/backend/data.json;
        // first throws if no ancestor has it.
        val data = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/data.json") }.first { it.isFile }
        val edited = File.createTempFile("data", ".json").apply { writeText(edit(data.readText())); deleteOnExit() }
        BackendServer.start(8088).stop()
        // The server is stopped before the property is set and started again after it. The finally
        // block stops it once more, clears the property and restarts it, so later tests get a
        // server started without the property.
        System.setProperty("backend.data", edited.path)
        try {
            BackendServer.start(8088)
            block()
        } finally {
            BackendServer.start(8088).stop()
            System.clearProperty("backend.data")
            BackendServer.start(8088)
        }
    }
}
