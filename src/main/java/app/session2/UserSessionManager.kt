/*
 * Logs the user out and reports whether a user is logged in.
 */
package app.session2

interface UserSessionManager {
    fun logoutUser()
    fun isUserLogged(): Boolean
}
