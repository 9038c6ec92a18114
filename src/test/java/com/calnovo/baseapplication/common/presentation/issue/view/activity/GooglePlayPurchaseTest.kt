package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Buying an issue through Google Play on the magazine profile. */
class GooglePlayPurchaseTest : PhoneTest() {

    private fun signUp() {
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "buyer@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
    }

    /** Runs the app's work and names the activity it starts next, without opening it. */
    private fun nextScreen(): String? {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).peekNextStartedActivity()?.let { return it.component?.className }
            Thread.sleep(40)
        }
        return null
    }

    /** The message of the dialog on screen. */
    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun playListsTheIssueRefusesItsPurchaseAndAPaidOneIsVerifiedByTheBackend() {
        launchApp()
        signUp()
        val profile = launch(MagazineProfileActivity::class.java) { putExtra("EXTRA_PUBLICATION_IDENTIFIER", 10) }
        // Play lists the latest issue (Year in Review, SKU issue_102) at the publisher's price.
        waitFor { assertTrue(screen(), screen().contains("$7.99")) }
        tap("buy_button")
        waitFor { assertEquals(app.getString(R.string.error_google_iap_description), dialogMessage()) }
        val component = (app as CalnovoApplication).applicationComponent
        val userId = component.userManagerRepository().getUserId()
        assertFalse(component.entitlementApiRepository().verification(userId, 102).toBlocking().first().isAllow)
        // What a paid Play Store would report for that issue.
        profile.onPurchasesUpdated(BillingClient.BillingResponse.OK,
            mutableListOf(Purchase("GPA.1", app.packageName, "issue_102", System.currentTimeMillis(), "token-102")))
        assertEquals(ThankYouActivity::class.java.name, nextScreen())
        assertTrue(component.entitlementApiRepository().verification(userId, 102).toBlocking().first().isAllow)
        assertFalse(component.entitlementApiRepository().verification(userId, 100).toBlocking().first().isAllow)
    }
}
