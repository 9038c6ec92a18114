/*
 * Runs FreeTrialActivity for product 2013 with two signed-in users. A newly signed-up user sees
 * the trial disclaimer and goes on to PurchaseConfirmationActivity. The seeded subscriber gets no
 * disclaimer and a Back to Shop button that leads home. Both sign-in helpers drive the
 * authentication screen by view id, and each test calls one of them after launchApp and before
 * opening the free-trial screen.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The free-trial disclaimer for a signed-in user: the all-access free-trial offer, checked against the user's subscriptions on the backend. */
class FreeTrialSignedInTest : PhoneTest() {

    /**
     * The sign_up extra opens the form in sign-up mode; the password is typed twice because the
     * form has a confirmation field.
     */
    private fun signUp() {
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "trial@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
    }

    /** Signs in the backend's seeded account, whose Pixel Monthly all-access subscription (product 2013) was bought elsewhere. */
    private fun signInAsSubscriber() {
        // Started without the sign_up extra, unlike signUp, so the form is in sign-in mode.
        launch(AuthenticationActivity::class.java)
        type("email_field", OWNER_EMAIL)
        type("password_field", OWNER_PASSWORD)
        tap("sign_in_button")
    }

    @Test
    fun aSignedInUserSeesTheOfferAndGoesToTheSummary() {
        launchApp()
        signUp()
        launch(FreeTrialActivity::class.java) { putExtra("EXTRA_TARGET_KEY", 2013L) }
        waitFor { assertTrue(screen(), screen().contains("Free trial, then $9.99. Cancel anytime.")) }
        tap("Start Free Trial")
        // A signed-in user who taps the same button is sent on to the purchase summary, not to the
        // authentication screen.
        waitFor { assertTrue(current.javaClass.simpleName, current is PurchaseConfirmationActivity) }
    }

    @Test
    fun aSubscriberIsSentBackToTheShop() {
        launchApp()
        signInAsSubscriber()
        launch(FreeTrialActivity::class.java) { putExtra("EXTRA_TARGET_KEY", 2013L) }
        assertFalse(screen(), screen().contains("Free trial, then"))
        // The subscriber's screen offers a way back to the shop in place of the trial offer.
        tap("Back to Shop")
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
    }
}
