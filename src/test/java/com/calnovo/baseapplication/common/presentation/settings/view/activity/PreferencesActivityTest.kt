/*
 * Drives the reader's preferences screen and checks that each choice is stored: the article popup
 * and thumbnail switches, the mobile data switch and the auto-delete spinner. Values are read back
 * in one of two ways. Reopening the screen finishes and relaunches it, so the widgets can only
 * show what was stored. Otherwise the values are read directly from the app's user manager
 * repository and the SDK preferences, which must agree. The last test shows that picking a week in
 * the spinner's dialog removes a downloaded issue last opened longer ago than that.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class PreferencesActivityTest : ReaderPhone() {

    private fun switch(id: String) = find(id) as CompoundButton

    private fun select(id: String, label: String) {
        val spinner = find(id) as Spinner
        // Picks the first entry whose text equals the label; an unknown label makes first throw
        // NoSuchElementException instead of leaving the selection unchanged.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == label })
        settle()
    }

    private fun reopen() {
        current.finish()
        settle()
        launch(PreferencesActivity::class.java)
    }

    @Test
    fun changedPreferencesAreStoredAndShownAgain() {
        launchApp()
        launch(PreferencesActivity::class.java)
        switch("preferences_article_popup_sw").performClick()
        switch("preferences_thumbnails_sw").performClick()
        select("preferences_auto_delete_sp", "After one week")
        // Takes the newest entry under the analytics log tag that starts with the auto-delete
        // event text; last throws if the change was not tagged at all.
        val tracked = ShadowLog.getLogsForTag("Localytics").last { it.msg.startsWith("Tagged event: Auto Delete Term Change") }.msg
        assertTrue(tracked, tracked.contains("Term=1 week"))
        reopen()
        // The single click above turned each switch off, so the reopened screen must show it
        // unchecked.
        assertFalse(switch("preferences_article_popup_sw").isChecked)
        assertFalse(switch("preferences_thumbnails_sw").isChecked)
        assertEquals("After one week", (find("preferences_auto_delete_sp") as Spinner).selectedItem.toString())
        assertEquals(AutoDeleteMode.WEEK, CalnovoPro.sdk().preferences.defaultAutoDeleteMode)
    }

    @Test
    fun mobileDataDownloadsAndAutoDeleteModesFollowTheChoice() {
        launchApp()
        launch(PreferencesActivity::class.java)
        val store = (app as CalnovoApplication).applicationComponent.userManagerRepository()
        // The first click turns mobile data off and the second turns it back on, and each time the
        // repository and the SDK preferences must agree.
        switch("preferences_cellular_sw").performClick()
        assertFalse(store.canDownloadUsingCellular() || CalnovoPro.sdk().preferences.downloadUsingMobileData)
        switch("preferences_cellular_sw").performClick()
        assertTrue(store.canDownloadUsingCellular() && CalnovoPro.sdk().preferences.downloadUsingMobileData)

        select("preferences_auto_delete_sp", "After one month")
        assertEquals(AutoDeleteMode.MONTH, CalnovoPro.sdk().preferences.defaultAutoDeleteMode)
        select("preferences_auto_delete_sp", "Never")
        assertEquals(AutoDeleteMode.NEVER, CalnovoPro.sdk().preferences.defaultAutoDeleteMode)
    }

    @Test
    fun deleteDownloadedIssuesAfterOneWeekIsChosenFromItsDialogAndDeletesTheIssuesNotOpenedSince() {
        launchApp()
        signIn(owner = true)
        listOf(100, 120).forEach { CalnovoSdkGateway().downloadIssue(it).subscribe() }
        play()
        val engine = ApplicationComponentSingleton.getApplicationComponent().engineDatabaseRepository()
        // Backdates only issue 100, by 8 days, which is past the one-week limit; issue 120 keeps
        // its fresh date and so must survive.
        engine.createOrUpdateIssue(engine.getIssue(100)!!.apply { lastOpenedDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)) })
        launch(PreferencesActivity::class.java)
        tap("preferences_auto_delete_sp")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.preferences_auto_delete), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Position 1 of the dialog's list is expected to be the week option, as the WEEK check at
        // the end requires.
        dialog.listView.performItemClick(null, 1, 1)
        play(20)
        waitFor { assertNull(CalnovoSdkGateway().getIssueInformation(100)) }
        assertNotNull(CalnovoSdkGateway().getIssueInformation(120))
        // Kept for the next start, when the reader is set up from the app's preferences.
        assertEquals(AutoDeleteMode.WEEK, (app as CalnovoApplication).applicationComponent.userManagerRepository().getAutoDeleteMode())
    }
}
