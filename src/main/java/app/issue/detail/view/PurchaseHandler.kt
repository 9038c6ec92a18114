/*
 * Exposes billing-result handling plus the buy and subscribe click actions as function-typed
 * properties.
 */
package app.issue.detail.view

import com.android.billingclient.api.Purchase

interface PurchaseHandler {
    fun isGooglePurchase(): Boolean
    fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?)
    val onClickBuyButton: (String?, Boolean) -> Unit
    val onClickSubscriptionButton: (String?) -> Unit
}
