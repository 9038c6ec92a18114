package com.calnovo.baseapplication.common.presentation.common.view.dialog

import android.view.View
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The read-latest-issue prompt: a subscriber's subscription offer opens it instead of the options, and "back home" closes it. */
class ReadLatestIssueDialogFragmentTest : PhoneTest() {

    @Test
    fun aSubscribersOfferOpensThePromptAndBackHomeClosesIt() {
        launchApp()
        launch(AuthenticationActivity::class.java)
        type("email_field", OWNER_EMAIL)
        type("password_field", OWNER_PASSWORD)
        tap("sign_in_button")
        // The seeded owner subscribes to Pixel Monthly.
        tap("Try Pixel Monthly")
        val prompt = (current as HomeActivity).supportFragmentManager.findFragmentByTag(ReadLatestIssueDialogFragment.TAG)!!
        prompt.requireView().findViewById<View>(R.id.btn_back_home).performClick()
        settle()
        assertFalse(prompt.isAdded)
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
    }
}
