/*
 * Presenter contract that records a bundle purchase, noting whether it came after Google billing,
 * and sends the user home.
 */
package app.issue.detail.view

import app.issue.detail.AycrThankYouInfo
import reader.presenter.Presenter

interface BundlePurchaseNavigator : Presenter {

    fun trackBundlePurchase(info: AycrThankYouInfo, afterGoogleBilling: Boolean)
    fun goToHome()
}
