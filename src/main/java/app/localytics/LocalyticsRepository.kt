package app.localytics

/**
 * Localytics session events.
 */
interface LocalyticsRepository {

    /**
     * Registers that a session started, so Localytics can show the in-app messages meant for a
     * session start.
     */
    fun registerSessionStart()
}
