/*
 * Receives purchase events unmerged, straight from Analytics.trackPurchase.
 */
package app.analytics.core.tracker

import app.tracking.model.TrackingEvent

interface PurchaseTracker : Tracker {
    fun trackPurchase(eventName: String, purchaseItem: TrackingEvent)
}
