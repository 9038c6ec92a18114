package app.billing.iap

import app.store.GooglePlayBillingSource

/**
 * The Google Play side of billing: SKU prices and the purchase history kept by the Play Store.
 */
interface GoogleIapRepository : GooglePlayBillingSource
