/*
 * Receives action names along with params merged by Analytics.
 */
package app.analytics.core.tracker

interface ActionTracker : Tracker {
    fun trackAction(actionName: String, params: Map<String, String>)
}
