/*
 * Supplies the analytics provider contract by building a new AnalyticsTracker bound to the
 * application on each request.
 */
package app.analytics.provider

import android.app.Application
import app.analytics.AnalyticsProvider
import app.analytics.tracker.AnalyticsTracker

class AnalyticsTrackerFactory(private val application: Application) : AnalyticsProvider {

    override fun getAnalyticsTracker() = AnalyticsTracker(application)
}
