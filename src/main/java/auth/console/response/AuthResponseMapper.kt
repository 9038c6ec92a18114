package auth.console.response

import app.remote.dto.AuthExternalResponse

/**
 * Object capable of mapping the console message and extracting [AuthExternalResponse] if any.
 */
interface AuthResponseMapper {

    /**
     * Maps the console message into an [AuthExternalResponse], if any.
     */
    fun mapToExternalAuthResponse(consoleMessage: String): AuthExternalResponse?
}
