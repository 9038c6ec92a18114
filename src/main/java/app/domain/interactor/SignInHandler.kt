/*
 * Declares a suspending handler for an external authentication response.
 */
package app.domain.interactor

import app.remote.dto.AuthExternalResponse

interface SignInHandler {
    suspend fun handleSignIn(authExternalResponse: AuthExternalResponse)
}
