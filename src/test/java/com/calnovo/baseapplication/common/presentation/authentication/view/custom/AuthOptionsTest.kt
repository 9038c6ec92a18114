package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.auth.auth0.Auth0Constants
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** The sign-in options of the authentication screen, as the configuration lists them; the Auth0 sign-in. */
class AuthOptionsTest : PhoneTest() {

    private val component get() = (app as CalnovoApplication).applicationComponent

    private fun <T : View> viewOf(root: View, cls: Class<T>): T? =
        if (cls.isInstance(root)) cls.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewOf(g.getChildAt(it), cls) } }

    @Test
    fun auth0SignInShowsTheErrorPaths() {
        val screen = launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        // auth_options: the email sign-in, Facebook and Auth0 at the top of the list, each shown as its own button.
        for (option in listOf(SignInView::class.java, FacebookAuthButton::class.java, Auth0SignInButton::class.java))
            assertNotNull(option.simpleName, viewOf(screen.window.decorView, option))
        viewOf(viewOf(screen.window.decorView, Auth0SignInButton::class.java)!!, Button::class.java)!!.performClick()
        settle()
        // The Auth0 stand-in answers a failure: the app logs it and stays on the sign-in screen.
        assertTrue(ShadowLog.getLogsForTag(Auth0Constants.TAG).any { it.msg == "Auth0 Unexpected error" })
        assertSame(screen, current)
        // A token the backend does not accept ends in the Auth0 screen's error dialog.
        launch(Auth0AuthenticationActivity::class.java) { putExtra("AUTH0_AUTHENTICATION_KEY", "no-such-token") }
        assertEquals("Invalid or expired access token", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(component.userManagerRepository().isUserLogged())
    }
}
