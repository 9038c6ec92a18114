/*
 * Receives click names along with params merged by Analytics.
 */
package app.analytics.core.tracker

interface ClickTracker : Tracker {
    fun trackClick(clickName: String, params: Map<String, String>)
}
