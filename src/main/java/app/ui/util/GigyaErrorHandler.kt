/*
 * Forwards a GigyaException's internal code and message to onError, with a null message passed as
 * an empty string. If onError itself throws, onUnexpectedError runs instead.
 */
package app.ui.util

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException

inline fun handleGigyaException(
    exception: GigyaException,
    onError: (code: String, message: String) -> Unit,
    onUnexpectedError: () -> Unit,
    onNetworkError: () -> Unit
) {
    try {
        onError(
            exception.internalCode,
            exception.localizedMessage ?: ""
        )
    } catch (e: Exception) {
        onUnexpectedError()
    }
}
