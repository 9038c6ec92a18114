package app.analytics.tracker

import android.app.Application
import android.util.Log
import app.analytics.core.tracker.ActionTracker
import app.analytics.core.tracker.ClickTracker
import app.analytics.core.tracker.PurchaseTracker
import app.analytics.core.tracker.ScreenTracker
import app.tracking.model.TrackingEvent

/**
 * The tracker AnalyticsTrackerFactory hands out when Firebase analytics is enabled. It takes every
 * kind of event Analytics routes (screens, clicks, actions, purchases). No Firebase Analytics
 * library is part of this build, so each event is written to the log, one line per event, with
 * its merged params.
 */
class AnalyticsTracker(private val application: Application) :
    ScreenTracker, ClickTracker, ActionTracker, PurchaseTracker {

    override fun trackScreen(screenName: String, screenGroup: String, params: Map<String, String>) {
        log("screen", "$screenGroup/$screenName", params)
    }

    override fun trackClick(clickName: String, params: Map<String, String>) {
        log("click", clickName, params)
    }

    override fun trackAction(actionName: String, params: Map<String, String>) {
        log("action", actionName, params)
    }

    override fun trackPurchase(eventName: String, purchaseItem: TrackingEvent) {
        Log.i(TAG, "${application.packageName} purchase $eventName $purchaseItem")
    }

    private fun log(kind: String, name: String, params: Map<String, String>) {
        Log.i(TAG, "${application.packageName} $kind $name $params")
    }

    private companion object {
        const val TAG = "AnalyticsTracker"
    }
}
