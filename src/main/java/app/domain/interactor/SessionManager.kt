/*
 * Declares a logged-in check and a hook for recording session start.
 */
package app.domain.interactor

interface SessionManager {
    fun isUserLogged(): Boolean

    fun registerSessionStart()
}
