/*
 * Routes a RetrofitException to one of three callbacks, chosen by its kind: a server error code
 * and message, a network failure, or an unexpected error.
 */
package app.ui.util

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto

inline fun handleRetrofitException(
    exception: RetrofitException,
    onError: (code: String, message: String) -> Unit,
    onUnexpectedError: () -> Unit,
    onNetworkError: () -> Unit
) {
    try {
        when (exception.kind) {
            // kind 2 carries an error body from the server
            2 -> {
                // If the body cannot be read as a ZenithResponseDto, the exception lands in the
                // catch below and onUnexpectedError runs.
                val error = exception
                    .getErrorBodyAs(ZenithResponseDto::class.java)
                    .error

                if (error == null) {
                    onUnexpectedError()
                } else {
                    onError(error.code, error.message)
                }
            }

            // kind 1 marks a network failure
            1 -> onNetworkError()

            else -> onUnexpectedError()
        }
    } catch (e: Exception) {
        // Exceptions thrown by the callbacks are also caught here, so onUnexpectedError can follow
        // a callback that failed partway through.
        onUnexpectedError()
    }
}
