package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.widget.CompoundButton
import android.widget.Spinner
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferencesActivityTest : PhoneTest() {

    private fun switch(id: String) = find(id) as CompoundButton

    private fun select(id: String, label: String) {
        val spinner = find(id) as Spinner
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
        reopen()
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
        switch("preferences_cellular_sw").performClick()
        assertFalse(store.canDownloadUsingCellular() || CalnovoPro.sdk().preferences.downloadUsingMobileData)
        switch("preferences_cellular_sw").performClick()
        assertTrue(store.canDownloadUsingCellular() && CalnovoPro.sdk().preferences.downloadUsingMobileData)

        select("preferences_auto_delete_sp", "After one month")
        assertEquals(AutoDeleteMode.MONTH, CalnovoPro.sdk().preferences.defaultAutoDeleteMode)
        select("preferences_auto_delete_sp", "Never")
        assertEquals(AutoDeleteMode.NEVER, CalnovoPro.sdk().preferences.defaultAutoDeleteMode)
    }
}
