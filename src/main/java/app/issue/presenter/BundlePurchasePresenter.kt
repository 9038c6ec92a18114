/*
 * Reports a finished bundle purchase to the tracker and sends the user back to the shop tab of the
 * home screen. trackBundlePurchase records two actions and one typed purchase event for the same
 * order. getTrackSubscriptionParams builds the price, timestamp and free-trial values that go with
 * the two actions. Both schedulers handed to BasePresenter are Schedulers.immediate(), which runs
 * work on the calling thread.
 */
package app.issue.presenter

import android.util.SparseArray
import app.issue.detail.AycrThankYouInfo
import app.issue.detail.view.BundlePurchaseNavigator
import app.navigation.Navigator
import reader.presenter.BasePresenter
import app.tracking.api.Tracker
import app.analytics.PurchaseEvent
import app.ui.util.UiUtils
import com.audiencemedia.app5860.R
import rx.schedulers.Schedulers

class BundlePurchasePresenter(
  private val navigator: Navigator,
  private val calnovoAnalyticsRepository: Tracker
) :
  BasePresenter(Schedulers.immediate(), Schedulers.immediate()),
  BundlePurchaseNavigator {

  override fun goToHome() {
    navigator.navigateToHomeAndSelectShopTab()
  }

  /**
   * Sends the access-bundle action, then the purchase-complete action, then a purchase-complete
   * event. The params are rebuilt for each action, so the two timestamps can differ by a few
   * milliseconds.
   */
  override fun trackBundlePurchase(order: AycrThankYouInfo, freeTrial: Boolean) {
    calnovoAnalyticsRepository.trackAction(
      R.string.an_action_purchase_access_bundle,
      getTrackSubscriptionParams(order, freeTrial)
    )
    calnovoAnalyticsRepository.trackAction(
      R.string.an_action_purchase_complete,
      getTrackSubscriptionParams(order, freeTrial)
    )
    calnovoAnalyticsRepository.trackEvent(
      R.string.an_action_purchase_complete,
      PurchaseEvent(
        planName = order.productId.toString(),
        productName = order.productName ,
        currency = order.currency,
        price = order.price,
        purchaseQuantity = order.quantity
      )
    )
  }

  private fun getTrackSubscriptionParams(
    order: AycrThankYouInfo,
    freeTrial: Boolean
  ): SparseArray<String> {
    // The price is formatted with the order's currency for the action params, while PurchaseEvent
    // gets the raw price and currency.
    val displayPrice = UiUtils.formatPrice(order.currency, order.price)
    val trackParams = SparseArray<String>()
    trackParams.put(R.string.an_param_price, displayPrice)
    /** Put timestamp parameter */
    trackParams.put(
      R.string.an_param_timestamp,
      System.currentTimeMillis().toString()
    )
    /** Put free trial parameter */
    trackParams.put(R.string.an_param_free_trial, freeTrial.toString())
    return trackParams
  }
}
