/*
 * Tests the change-password screen for a user who has just signed in through the authentication
 * screen. signedInChangePasswordScreen creates the account at the backend, signs in through the UI
 * and runs the main looper past the sign-in screen's delay. Only then does it open the
 * change-password screen. change fills the old, new and confirmation fields and submits. Outcomes
 * are checked against the backend with a separate repository sign-in.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.os.Looper
import app.data.remote.AccountRepository
import app.data.remote.CydenexRepository
import device.PhoneTest
import com.audiencemedia.app5860.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A signed-in user changes the password; the backend then takes the new one. And the new password's rules. */
class ChangePasswordActivityTest : PhoneTest() {

    private fun signedInChangePasswordScreen(): Activity {
        // Blocks until the backend has the account, so the sign-in that follows can succeed.
        CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret123", null, false).toBlocking().single()
        launch(AuthenticationActivity::class.java)
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")
        // The sign-in screen closes its progress dialog 250 ms after the answer, before it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return launch(ChangePasswordActivity::class.java)
    }

    private fun change(old: String, new: String, confirm: String) {
        type("old_password_field", old)
        type("password_field", new)
        type("confirm_password_field", confirm)
        tap("change_password_button")
    }

    @Test
    fun theNewPasswordSignsIn() {
        val screen = signedInChangePasswordScreen()
        change("secret123", "changed456", "changed456")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("reader@example.com",
            AccountRepository(adapter, 1, 1, "android").signIn("reader@example.com", "changed456").toBlocking().single().email)
    }

    @Test
    fun theNewPasswordIsCheckedBeforeSending() {
        val screen = signedInChangePasswordScreen()
        // Each case keeps the correct old password and breaks one rule: a confirmation one
        // character off, the five-character "short", and a password with a space.
        for ((new, confirm, error) in listOf(
            Triple("changed456", "changed457", R.string.authentication_password_mismatch),
            Triple("short", "short", R.string.authentication_password_incorrect_length),
            Triple("changed 456", "changed 456", R.string.authentication_password_incorrect_whitespaces))) {
            change("secret123", new, confirm)
            waitFor { assertTrue(screen(), screen().contains(app.getString(error))) }
        }
        assertFalse(screen.isFinishing)
        // The old password still signs in, so none of the rejected attempts changed it; single()
        // rethrows if the sign-in fails.
        AccountRepository(adapter, 1, 1, "android").signIn("reader@example.com", "secret123").toBlocking().single()
    }
}
