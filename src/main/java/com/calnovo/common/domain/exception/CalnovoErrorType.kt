package com.calnovo.common.domain.exception

/**
 * The known error kinds of the app and the reader SDK.
 */
sealed class CalnovoErrorType(
    message: String? = null,
    cause: Throwable? = null
) : CalnovoException(message, cause) {

    /**
     * No connection, so the request was not made.
     */
    class NetworkError : CalnovoErrorType("No network connection")

    /**
     * The installed app is older than the minimum core version the backend accepts.
     */
    class AndroidVersionException : CalnovoErrorType("App version is not supported")

    /**
     * CalnovoPro was used before CalnovoPro.initialize.
     */
    class SdkNotInitialized : CalnovoErrorType("Calnovo SDK is not initialized")

    /**
     * The user does not allow downloads over mobile data and the device is on mobile data.
     */
    class MobileDataDownloadNotAllowed : CalnovoErrorType("Download over mobile data is not allowed")

    /**
     * The content needs a signed-in user.
     */
    class NotAuthenticated : CalnovoErrorType("User is not authenticated")

    /**
     * The signed-in user has no access to the content.
     */
    class AccessDenied(val userId: String) : CalnovoErrorType("Access denied for user $userId")

    /**
     * The backend answered with an error; code is the HTTP status.
     */
    class ApiError(val code: Int, message: String? = null) :
        CalnovoErrorType(message ?: "API error $code")

    /**
     * The content of an issue is missing or not valid. issueId is null when not known.
     */
    class ContentError(val issueId: Int?, message: String) : CalnovoErrorType(message) {
        constructor(message: String) : this(null, message)
    }

    /**
     * Any other failure; cause keeps the original error when there is one.
     */
    class InternalError(message: String, cause: Throwable? = null) : CalnovoErrorType(message, cause)
}
