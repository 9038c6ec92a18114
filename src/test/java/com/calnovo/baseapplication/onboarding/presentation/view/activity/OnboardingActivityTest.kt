/*
 * Checks the first-run flow from the launcher intent. The onboarding cards appear, Start leads to
 * home and records that onboarding was seen, and a second launch with the same intent goes
 * straight to home.
 */
package com.calnovo.baseapplication.onboarding.presentation.view.activity

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingActivityTest : PhoneTest() {

    @Test
    fun aFirstStartShowsTheCardsAndStartOpensHomeAndARelaunchSkipsThem() {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor { assertTrue(current.javaClass.simpleName, current is OnboardingActivity) }
        waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.onboarding_card_1_title))) }
        tap("Start")
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        assertTrue((app as CalnovoApplication).applicationComponent.userManagerRepository().hasSeenOnboarding())
        // Relaunching after the flag is stored must skip the cards, so this reaches home without
        // another Start tap.
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
    }
}
