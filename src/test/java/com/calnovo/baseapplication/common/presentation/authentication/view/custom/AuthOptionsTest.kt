package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.auth.auth0.Auth0Constants
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import auth.view.adapter.AuthOptionsAdapter
import auth.view.forgotpassword.SignInFragment
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginResult
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** The sign-in options of the authentication screen: Facebook (#7) and Auth0 (#8). */
class AuthOptionsTest : PhoneTest() {

    private val component get() = (app as CalnovoApplication).applicationComponent

    /** The sign-in screen listing [types], as SignInFragment lists the configured auth options. */
    private fun signInScreenWith(vararg types: Int): Activity {
        val screen = launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        val fragment = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single()
        screen.findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv).adapter =
            AuthOptionsAdapter(screen, types.toList(), fragment, "")
        settle()
        return screen
    }

    private fun <T : View> viewOf(root: View, cls: Class<T>): T? =
        if (cls.isInstance(root)) cls.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewOf(g.getChildAt(it), cls) } }

    @Test
    fun facebookSignInSignsTheAppIn() {
        val screen = signInScreenWith(1)
        // The Facebook SDK can't start here (it needs the support library's LocalBroadcastManager), so the test
        // answers as its login screen does: the callback the button registered gets the logged-in token.
        val button = viewOf(screen.window.decorView, FacebookAuthButton::class.java)!!
        val token = AccessToken("fb-token", "1234", "fb-user", listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        button.presenter.onSuccess(LoginResult(token, setOf("email"), emptySet()))
        settle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(component.userManagerRepository().isUserLogged())
        assertTrue(component.userManagerRepository().isSocialUser())
    }

    @Test
    fun auth0SignInShowsTheErrorPaths() {
        val screen = signInScreenWith(2)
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
