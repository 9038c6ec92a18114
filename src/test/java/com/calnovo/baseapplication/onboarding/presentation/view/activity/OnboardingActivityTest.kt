package com.calnovo.baseapplication.onboarding.presentation.view.activity

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingActivityTest : PhoneTest() {

    @Test
    fun startRecordsOnboardingAsSeenAndOpensHome() {
        launch(OnboardingActivity::class.java)
        tap("Start")
        assertTrue(current.javaClass.simpleName, current is HomeActivity)
        assertTrue((app as CalnovoApplication).applicationComponent.userManagerRepository().hasSeenOnboarding())
    }
}
