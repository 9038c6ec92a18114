package com.calnovo.baseapplication.common.presentation.settings.view.activity

import com.audiencemedia.app5860.R
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job #24: restoring Google Play purchases from the settings screen. */
class RestorePurchaseActivityTest : PhoneTest() {

    @Test
    fun withoutPlayStoreTheRestoreReportsAnError() {
        launchApp()
        launch(RestorePurchaseActivity::class.java)
        // The system's account chooser answers with the phone's account.
        tap(app.getString(R.string.restore_purchases_button))
        assertTrue(screen(), screen().contains(app.getString(R.string.unexpected_error)))
        assertTrue(find(app.getString(R.string.restore_purchases_button))!!.isEnabled)
    }
}
