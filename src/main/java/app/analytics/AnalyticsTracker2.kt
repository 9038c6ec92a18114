package app.analytics

import android.app.Application
import app.analytics.core.tracker.ActionTracker
import app.analytics.core.tracker.ClickTracker
import app.analytics.core.tracker.ScreenTracker
import com.localytics.android.Localytics

/**
 * The tracker the Localytics session manager hands to analytics: screens are tagged as Localytics
 * screens, clicks and actions as Localytics events with their params as attributes.
 */
class AnalyticsTracker2(private val application: Application) : ScreenTracker, ClickTracker, ActionTracker {

    override fun trackScreen(screenName: String, screenGroup: String, params: Map<String, String>) {
        Localytics.tagScreen(screenName)
    }

    override fun trackClick(clickName: String, params: Map<String, String>) {
        Localytics.tagEvent(clickName, params)
    }

    override fun trackAction(actionName: String, params: Map<String, String>) {
        Localytics.tagEvent(actionName, params)
    }
}
