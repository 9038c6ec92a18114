package app.store

import app.billing.iap.SkuInfo
import app.data.remote.GooglePurchase
import app.domain.interactor.PaywallState

import rx.Observable

/**
 * Contract for fetching billing and [PaywallState]-related data from Google Play.
 */
interface GooglePlayBillingSource {
    /**
     * Get the purchases related to the given product SKU.
     *
     * @param sku
     *      The product SKU
     *
     * @return An observable pushing the matching purchases
     */
    fun requestPurchasesList(sku: String): Observable<List<GooglePurchase>>

    /**
     * Get the price of a subscription related to the given product SKU.
     *
     * @param sku
     *      The subscription SKU
     *
     * @return An observable pushing the fetched [SkuInfo]
     */
    fun requestGoogleSubscriptionPrice(sku: String): Observable<SkuInfo>

    /**
     * Get the price of a single purchase related to the given product SKU.
     *
     * @param sku
     *      The product SKU
     *
     * @return An observable pushing the fetched [PaywallState]
     */
    fun requestSinglePurchaseGooglePlayPrice(sku: String): Observable<PaywallState>
}
