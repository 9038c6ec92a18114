package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.os.Looper
import app.billing.iap.GoogleIapRepositoryImpl
import app.store.GooglePlayBillingSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job #19: buying an issue through Google Play on the magazine profile. */
class GooglePlayPurchaseTest : PhoneTest() {

    /** A Play Store that prices every SKU it is asked for at $7.99 a month: test code only. */
    private class PricedStore : BillingClient() {
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(BillingResponse.OK)
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResponse.OK
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            @Suppress("UNCHECKED_CAST")
            val skus = SkuDetailsParams::class.java.getDeclaredField("skusList").apply { isAccessible = true }.get(params) as List<String>
            listener.onSkuDetailsResponse(BillingResponse.OK,
                skus.map { SkuDetails(it, it, "$7.99", 7_990_000, "USD", "", "P1M") }.toMutableList())
        }
    }

    /** Hands the app's singleton Play repository a store: the app builds it once, from a client that answers unpaid. */
    private fun useStore(store: BillingClient) {
        val component = (app as CalnovoApplication).applicationComponent
        val repository = GoogleIapRepositoryImpl(app, store)
        component.javaClass.getDeclaredField("provideGoogleIapRepositoryProvider").apply { isAccessible = true }
            .set(component, Provider<GooglePlayBillingSource> { repository })
    }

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

    @Test
    fun withoutPlayStoreNothingIsOnSale() {
        launchApp()
        signUp()
        launch(MagazineProfileActivity::class.java) { putExtra("EXTRA_PUBLICATION_IDENTIFIER", 10) }
        assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error)))
        assertFalse(find("buy_button")!!.isShown)
    }

    @Test
    fun aPlayPurchaseIsVerifiedByTheBackendAndGrantsTheIssue() {
        useStore(PricedStore())
        launchApp()
        signUp()
        val profile = launch(MagazineProfileActivity::class.java) { putExtra("EXTRA_PUBLICATION_IDENTIFIER", 10) }
        tap("buy_button")
        // The screen's own billing client is the unpaid stand-in: the flow does not start.
        assertTrue(screen(), screen().contains(app.getString(R.string.google_iap_error_billing_unavailable)))
        // What a paid Play Store would report for the latest issue (Year in Review, SKU issue_102).
        profile.onPurchasesUpdated(BillingClient.BillingResponse.OK,
            mutableListOf(Purchase("GPA.1", app.packageName, "issue_102", System.currentTimeMillis(), "token-102")))
        assertEquals(ThankYouActivity::class.java.name, nextScreen())
        val component = (app as CalnovoApplication).applicationComponent
        val userId = component.userManagerRepository().getUserId()
        assertTrue(component.entitlementApiRepository().verification(userId, 102).toBlocking().first().isAllow)
        assertFalse(component.entitlementApiRepository().verification(userId, 100).toBlocking().first().isAllow)
    }
}
