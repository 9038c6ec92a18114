/*
 * Opens the international stores screen, where US is the only checked store. It taps Newsstand UK
 * and checks the confirmation text and the checked store. It then checks the store id held by the
 * user repository, and relaunches the screen to show that the choice is kept.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.widget.RadioButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InternationalStoresActivityTest : PhoneTest() {

    /**
     * For each line of shown text, the view with that name is found and the line is kept only if
     * its radio_button is checked; lines with no such view or radio give null, which is not true.
     */
    private fun checkedStores() = screen().lines().filter { name ->
        (find(name)?.findViewById<RadioButton>(com.audiencemedia.app5860.R.id.radio_button))?.isChecked == true }

    @Test
    fun choosingTheUkStoreSwitchesTheNewsstand() {
        launchApp()
        launch(InternationalStoresActivity::class.java)
        waitFor { assertEquals(listOf("Newsstand US"), checkedStores()) }
        tap("Newsstand UK")
        waitFor { assertTrue(screen(), screen().contains("Store changed")) }
        waitFor { assertEquals(listOf("Newsstand UK"), checkedStores()) }
        val store = (app as CalnovoApplication).applicationComponent.userManagerRepository()
        // After choosing UK, the user repository's store id reads 2.
        assertEquals(2, store.getCydenexId())

        current.finish()
        settle()
        launch(InternationalStoresActivity::class.java)
        // A fresh launch still shows UK checked, so the choice is read back from storage rather
        // than from the old screen.
        waitFor { assertEquals(listOf("Newsstand UK"), checkedStores()) }
    }
}
