/*
 * Opens the bundle thank-you activity directly with a bundle result and the free-trial flag,
 * checks the trial sentence and price on screen, then taps through to HomeActivity.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.issue.detail.AycrThankYouInfo
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The thank-you page after an all-access bundle or its free trial, back to the shop. */
class BundleThankYouActivityTest : PhoneTest() {

    @Test
    fun showsWhatWasBoughtAndGoesBackToTheShop() {
        launchApp()
        launch(BundleThankYouActivity::class.java) {
            // The name "Paid subscription" and the 9.99 USD price set here are what reappear in
            // the two text checks below.
            putExtra(BundleThankYouActivity.EXTRA_ORDER_BUNDLE_RESULT, AycrThankYouInfo(2013, "Paid subscription", "USD", 9.99))
            // With the free-trial flag set to true, the page is expected to show the "free trial
            // has started" wording.
            putExtra(BundleThankYouActivity.EXTRA_ORDER_FREE_TRIAL, true)
        }
        waitFor { assertTrue(screen(), screen().contains("Your free trial of Paid subscription has started.")) }
        waitFor { assertTrue(screen(), screen().contains("$9.99")) }
        tap("Go to Shop")
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
    }
}
