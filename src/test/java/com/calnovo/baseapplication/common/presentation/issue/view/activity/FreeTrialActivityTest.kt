package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The free-trial disclaimer of an all-access product; a guest is asked to sign in first. */
class FreeTrialActivityTest : PhoneTest() {

    @Test
    fun theDisclaimerTellsThePriceAfterTheTrial() {
        launchApp()
        launch(FreeTrialActivity::class.java) { putExtra("EXTRA_TARGET_KEY", 2013L) }
        waitFor { assertTrue(screen(), screen().contains("Free trial, then $9.99. Cancel anytime.")) }
        tap("Start Free Trial")
        waitFor { assertTrue(current.javaClass.simpleName, current is AuthenticationActivity) }
    }
}
