package com.calnovo.baseapplication.common.presentation.splash

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : PhoneTest() {

    @Test
    fun splashHandsOverToTheStorefront() {
        launchApp()
        assertTrue(current.javaClass.simpleName, current is HomeActivity)
        assertTrue(screen(), screen().isNotBlank())
    }

    @Test
    fun aSecondStartInTheSameProcessWorks() {
        launchApp()
        assertTrue(current is HomeActivity)
    }
}
