package app.analytics

import app.tracking.model.TrackingEvent

/**
 * A completed purchase as sent to Tracker.trackEvent: what was bought, under which plan, and for how
 * much.
 */
data class PurchaseEvent(
    val productName: String,
    val planName: String,
    val currency: String,
    val price: Double,
    val purchaseQuantity: Int = 1
) : TrackingEvent()
