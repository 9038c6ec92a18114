/*
 * Opens the account tab, taps "How to Read" and checks that HowToActivity shows the swipe, PDF
 * Mode and Text Mode tips.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class HowToActivityTest : PhoneTest() {

    @Test
    fun howToReadOpensFromTheAccountTabWithTheReadingTips() {
        launchApp()
        tap("menu_account")
        tap("How to Read")
        waitFor { assertTrue(current.javaClass.simpleName, current is HowToActivity) }
        waitFor { assertTrue(screen(), screen().contains("Swipe") && screen().contains("PDF Mode") && screen().contains("Text Mode")) }
    }
}
