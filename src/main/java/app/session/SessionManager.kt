package app.session

import app.analytics.core.tracker.Tracker
import app.localytics.LocalyticsRepository

/**
 * User session manager.
 *
 * It handles user login and logout session events.
 */
interface SessionManager : LocalyticsRepository {
    /**
     * Initializes the session manager.
     */
    fun initialize()

    /**
     * Registers the start of a session.
     */
    override fun registerSessionStart()

    /**
     * Registers that the user with the given id logged in.
     */
    fun login(userId: Long)

    /**
     * Registers that the user logged out.
     */
    fun logout()

    /**
     * Also exposes a Tracker, the same type AnalyticsProvider returns.
     */
    fun getAnalyticsTracker(): Tracker
}
