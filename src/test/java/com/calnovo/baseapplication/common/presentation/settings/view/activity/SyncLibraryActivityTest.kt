/*
 * Checks that a library bought at the backend reaches the app through the sync screen. The test
 * signs a reader up and posts an order for them directly to the backend, then signs in through the
 * UI. It then presses the sync button and the go-to-library button and expects the home screen to
 * list the bought title.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sync screen pulls the user's library from the backend, and "go to library" shows it. */
class SyncLibraryActivityTest : PhoneTest() {

    @Test
    fun syncPullsTheBackendLibrary() {
        val user = CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret123", "Ann", false).toBlocking().single().user
        CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { userId = user.id.toLong(); currencyCode = "USD" })
            .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        tap("Sign In")
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")

        launch(SyncLibraryActivity::class.java)
        // The sync button reads as the screen's title does: it is the button of that text.
        val buttons = views(current.window.decorView).filterIsInstance<Button>()
        buttons.first { it.text == app.getString(R.string.sync_library) }.performClick()
        settle(60)
        buttons.first { it.text == app.getString(R.string.go_to_library) }.performClick()
        settle(60)
        waitFor { assertTrue(current is HomeActivity) }
        waitFor { assertTrue(screen(), screen().contains("Free Sampler")) }
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
