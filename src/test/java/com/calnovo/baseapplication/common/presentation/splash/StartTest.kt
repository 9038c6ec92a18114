/*
 * Checks that starting the app leads from the splash to the home screen with some text shown, and
 * that a second test starting the app again also reaches home.
 */
package com.calnovo.baseapplication.common.presentation.splash

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : PhoneTest() {

    @Test
    fun splashHandsOverToTheStorefront() {
        launchApp()
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        waitFor { assertTrue(screen(), screen().isNotBlank()) }
    }

    @Test
    fun aSecondStartInTheSameProcessWorks() {
        launchApp()
        waitFor { assertTrue(current is HomeActivity) }
    }
}
