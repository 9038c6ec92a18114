/*
 * Holds what is needed to buy one product: a PurchaseType and product id, an optional price id,
 * optional issue, subscription or bundle details, and the country, state and currency.
 */
package app.issue.detail

data class ProductPurchaseInfo(
    var type: PurchaseType,
    var productId: Int,
    var priceId: Int? = null,
    var issuePurchaseInfo: IssuePurchaseInfo? = null,
    var subscriptionPurchaseInfo: SubscriptionPurchaseInfo? = null,
    var bundlePurchaseInfo: BundlePurchaseInfo? = null,
    var countryCode: String? = null,
    var stateCode: String = "",
    var countryCurrency: String? = null
)
