package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.view.View
import android.view.ViewGroup
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton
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
        // The screen's texts are missing from the resources, so its buttons are found by kind.
        val buttons = views(current.window.decorView)
        (buttons.first { it is ProgressButton } as ViewGroup).getChildAt(0).performClick()
        settle(60)
        buttons.last { it is android.widget.Button }.performClick()
        settle(60)
        assertTrue(current is HomeActivity)
        assertTrue(screen(), screen().contains("Free Sampler"))
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
