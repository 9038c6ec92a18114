/*
 * Adapts the preference store and the Localytics repository to SessionManager. Login state is read
 * from stored preferences, and session starts are passed on to Localytics.
 */
package app.domain.interactor

import app.localytics.LocalyticsRepository
import app.preferences.UserPreferencesStore

class SessionRegistrar(
    private val localyticsRepository: LocalyticsRepository,
    private val userManagerRepository: UserPreferencesStore
) : SessionManager {
    override fun isUserLogged(): Boolean {
        return userManagerRepository.isUserLogged()
    }

    override fun registerSessionStart() {
        localyticsRepository.registerSessionStart()
    }
}
