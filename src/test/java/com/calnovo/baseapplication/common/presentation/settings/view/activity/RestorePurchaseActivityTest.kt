package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Looper
import backend.BackendServer
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Restoring Google Play purchases from the settings screen. */
class RestorePurchaseActivityTest : PhoneTest() {

    /** A new reader signs up and opens Account's Restore Purchases. */
    private fun openRestoreAsANewReader() {
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        tap("menu_account")
        tap("Restore Purchases")
    }

    @Test
    fun anEmptyPurchaseHistoryCompletesTheRestore() {
        openRestoreAsANewReader()
        // The system's account chooser answers with the phone's account, whose Play history is empty.
        tap(app.getString(R.string.restore_purchases_button))
        // The presenter waits 5 s before merging the guest's entitlements.
        val done = app.getString(R.string.restore_purchases_completed)
        repeat(80) {
            if (!screen().contains(done)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                settle(2)
            }
        }
        waitFor { assertTrue(screen(), screen().contains(done)) }
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }

    @Test
    fun aRestoreWithoutTheBackendReportsAnError() {
        openRestoreAsANewReader()
        BackendServer.start(8088).stop()
        try {
            // The system's account chooser answers with the phone's account; the restore can't reach the backend.
            tap(app.getString(R.string.restore_purchases_button))
        } finally {
            BackendServer.start(8088)
        }
        waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error))) }
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }
}
