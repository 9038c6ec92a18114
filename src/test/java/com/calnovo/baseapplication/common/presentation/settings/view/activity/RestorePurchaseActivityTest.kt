package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import backend.BackendServer
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job #24: restoring Google Play purchases from the settings screen. */
class RestorePurchaseActivityTest : PhoneTest() {

    @Test
    fun aRestoreWithoutTheBackendReportsAnError() {
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_up", true) }
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        type("confirm_password_field", "secret123")
        tap("create_account_button")
        tap("menu_account")
        tap("Restore Purchases")
        val screen = current as RestorePurchaseActivity
        tap(app.getString(R.string.restore_purchases_button))
        BackendServer.start(8088).stop()
        try {
            // The account chooser is the system's: answer it as the user picking an account.
            val chooser = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
            shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@example.com"))
            settle()
        } finally {
            BackendServer.start(8088)
        }
        assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error)))
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }
}
