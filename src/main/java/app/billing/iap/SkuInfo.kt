/*
 * Subscription SKU details: price in currency units, periods as display text, or a space if
 * unparsed.
 */
package app.billing.iap

data class SkuInfo(
    val sku: String,
    val title: String,
    val price: Double,
    val currencyCode: String,
    val freeTrialPeriod: String,
    val subscriptionAmountPeriod: String,
    val subscriptionTimePeriod: String
)
