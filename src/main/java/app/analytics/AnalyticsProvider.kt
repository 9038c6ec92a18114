/*
 * Declares one accessor through which callers obtain an analytics Tracker.
 */
package app.analytics

import app.analytics.core.tracker.Tracker

interface AnalyticsProvider {
    fun getAnalyticsTracker(): Tracker
}
