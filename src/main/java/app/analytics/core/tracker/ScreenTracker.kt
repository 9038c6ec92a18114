/*
 * Receives screen events along with params merged by Analytics.
 */
package app.analytics.core.tracker

interface ScreenTracker : Tracker {
    fun trackScreen(screenName: String, screenGroup: String, params: Map<String, String>)
}
