package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Looper
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Rule of job #24: a signed-in user whose Play account has no purchases restores nothing, and the restore still completes. */
class RestoreNothingToRestoreTest : PhoneTest() {

    @Test
    fun anEmptyPurchaseHistoryCompletesTheRestore() {
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        tap("menu_account")
        tap("Restore Purchases")
        // The system's account chooser answers with the phone's account.
        tap(app.getString(R.string.restore_purchases_button))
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
