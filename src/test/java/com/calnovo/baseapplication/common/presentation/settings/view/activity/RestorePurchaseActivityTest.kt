package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.audiencemedia.app5860.R
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job #24: restoring Google Play purchases from the settings screen. */
class RestorePurchaseActivityTest : PhoneTest() {

    @Test
    fun withoutPlayStoreTheRestoreReportsAnError() {
        launchApp()
        val screen = launch(RestorePurchaseActivity::class.java)
        tap(app.getString(R.string.restore_purchases_button))
        // The account chooser is the system's: answer it as the user picking an account.
        val chooser = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@example.com"))
        settle()
        assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error)))
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }
}
