package app.analytics.tracker

import android.app.Application
import android.os.Bundle
import app.analytics.core.tracker.ActionTracker
import app.analytics.core.tracker.ClickTracker
import app.analytics.core.tracker.PurchaseTracker
import app.analytics.core.tracker.ScreenTracker
import app.tracking.model.TrackingEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The tracker AnalyticsTrackerFactory hands out when Firebase analytics is enabled. It takes every
 * kind of event Analytics routes (screens, clicks, actions, purchases) and logs each to Firebase
 * Analytics, its name and param keys in Firebase's form (letters, digits and underscores, at
 * most 40 characters).
 */
class AnalyticsTracker(private val application: Application) :
    ScreenTracker, ClickTracker, ActionTracker, PurchaseTracker {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

    override fun trackScreen(screenName: String, screenGroup: String, params: Map<String, String>) {
        log(FirebaseAnalytics.Event.SCREEN_VIEW, params + mapOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to screenGroup))
    }

    override fun trackClick(clickName: String, params: Map<String, String>) {
        log(clickName, params)
    }

    override fun trackAction(actionName: String, params: Map<String, String>) {
        log(actionName, params)
    }

    override fun trackPurchase(eventName: String, purchaseItem: TrackingEvent) {
        log(eventName, mapOf("item" to purchaseItem.toString()))
    }

    private fun log(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(firebaseName(key), value) }
        firebaseAnalytics.logEvent(firebaseName(name), bundle)
    }

    private fun firebaseName(name: String) = name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
}
