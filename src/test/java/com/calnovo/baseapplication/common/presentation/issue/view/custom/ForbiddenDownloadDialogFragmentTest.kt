/*
 * Prepares a reader through the repositories directly: a sign-up, then an order for the free issue
 * under the new user's id. The test then signs in through the UI and turns the cellular-download
 * switch in preferences off. Next it opens the Read tab and taps the issue. The latest dialog must
 * carry the app's data-not-allowed message.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The Read tab's forbidden-download dialog: on mobile data with its downloads off, an issue's download is refused with it. */
class ForbiddenDownloadDialogFragmentTest : PhoneTest() {

    @Test
    fun aDownloadOverMobileDataWithItsDownloadsOffIsRefused() {
        // toBlocking().single() waits for the one sign-up result, so the user id exists before the
        // order below refers to it.
        val user = CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret123", "Ann", false).toBlocking().single().user
        // The order is placed under the signed-up user's id, so the issue is in that user's
        // library once the Read tab loads.
        CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { userId = user.id.toLong(); currencyCode = "USD" })
            .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        bindLibrarySync()
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        // On the sign-in screen, "Sign In" is tapped before the email and password fields are
        // typed into.
        tap("Sign In")
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")
        // The phone is on mobile data (Robolectric's network), and the reader turns downloads over it off.
        launch(PreferencesActivity::class.java)
        // The tap flips the switch from its starting state, and the test expects it to end up off.
        tap("preferences_cellular_sw")
        current.finish()
        settle()
        tap("menu_read")
        settle(60)
        tap("Free Sampler")
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.zsdk_download_using_data_not_allowed), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
