/*
 * Presenter contract for handling an order result. It covers opening the reader, setting order
 * details, the read and back-to-shop buttons, and several tracking calls for subscribe, read and
 * buy events. It also covers reporting errors when the reader fails to open.
 */
package app.issue.detail.view

import app.issue.detail.OrderResultView
import reader.presenter.Presenter

interface TrackingView: Presenter {
    fun openReader(issueId: Int, tealiumPrice: Int)
    fun setOrderDetailData(orderResult: OrderResultView)
    fun clickOnReadButton()
    fun clickOnBackToShopButton()
    fun trackSubscribeEventYusp(publicationId: Int, tealiumPrice: Double, takeAction: String, subscriptionId: Int)
    fun trackReadEventYusp(issueId: Int, issueName: Int)
    fun trackBuyEventYusp(buyWareType: Int, orderId: Int, tealiumPrice: Double, issueName: String)

    fun onReaderOpenError(issueId: Int, errorCode: Int, result: Throwable)

   /**
    * The product name is nullable, while the product id is always required.
    */
   fun trackSubscriptionPurchase(sku: String, skuName: String?)
   fun trackSingleIssuePurchase(issueName: String)
}
