/*
 * Checks the partner web login screen. The test makes the backend login call itself, then hands
 * the answer to the screen's WebView as a console message, the channel the page uses. The screen
 * must parse that message, store the user and finish with RESULT_OK.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.google.gson.Gson
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The partner's web login signs the app in as the partner account's user. */
class FhLoginActivityTest : PhoneTest() {

    private val component get() = (app as CalnovoApplication).applicationComponent

    @Test
    fun partnerWebLoginSignsTheAppIn() {
        val screen = launch(FhLoginActivity::class.java) {
            putExtra("EXTRA_URL", "http://127.0.0.1:8088/fh/login")
            putExtra("EXTRA_SCREEN_TRACK_NAME", "library")
        }
        // The partner page posts the typed credentials to the backend, then logs the answer to the console.
        val answer = component.authenticationBackendRepository()
            .loginFhUser("member@example.com", "member-pass", "partner", "fh").toBlocking().single()
        // The WebView is found by searching the window's view tree, since the test does not look
        // it up by id.
        val webView = (screen.window.decorView as ViewGroup).let { root -> findWebView(root)!! }
        // The message is the FH_LOGIN: prefix followed by JSON with the answer under "data",
        // delivered through the chrome client set on the WebView as if the page had logged it.
        shadowOf(webView).webChromeClient.onConsoleMessage(ConsoleMessage(
            "FH_LOGIN: " + Gson().toJson(mapOf("data" to answer)), "login.js", 1, ConsoleMessage.MessageLevel.LOG))
        settle()
        waitFor { assertTrue(screen.isFinishing) }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The stored user id must equal the one in the backend's answer.
        assertEquals(answer.userId.toLong(), component.userManagerRepository().getUserId())
        assertEquals("ACC-1001", component.userManagerRepository().getRemoteIdentifier())
    }

    /**
     * Depth-first search over the children; the first WebView found wins, and the result is null
     * when the tree has none.
     */
    private fun findWebView(v: ViewGroup): WebView? = (0 until v.childCount).map { v.getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.let(::findWebView) }
}
