package com.calnovo.common.domain.exception

/**
 * Base of the errors handed to the app's error callbacks. CalnovoErrorType holds the known kinds;
 * RetrofitException extends it too, so network failures keep their kind on the way to the view.
 */
open class CalnovoException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
