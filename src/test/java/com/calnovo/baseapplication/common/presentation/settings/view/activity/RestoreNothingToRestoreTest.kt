package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.billing.iap.GoogleIapRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Rule of job #24: a signed-in user whose Play account has no purchases restores nothing, and the restore still completes. */
class RestoreNothingToRestoreTest : PhoneTest() {

    /** A working Play Store whose purchase history is empty: test code only. */
    private class EmptyStore : BillingClient() {
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(BillingResponse.OK)
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResponse.OK
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(BillingResponse.OK, mutableListOf())
    }

    @Test
    fun anEmptyPurchaseHistoryCompletesTheRestore() {
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        val billing = (app as CalnovoApplication).applicationComponent.googleIapRepository() as GoogleIapRepositoryImpl
        GoogleIapRepositoryImpl::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billing, EmptyStore())
        val screen = launch(RestorePurchaseActivity::class.java)
        tap(app.getString(R.string.restore_purchases_button))
        val chooser = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@example.com"))
        // The presenter waits 5 s before merging the guest's entitlements.
        val done = app.getString(R.string.restore_purchases_completed)
        repeat(80) {
            if (!screen().contains(done)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                settle(2)
            }
        }
        assertTrue(screen(), screen().contains(done))
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }
}
