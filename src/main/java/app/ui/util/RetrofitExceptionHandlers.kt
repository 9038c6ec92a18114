@file:JvmName("RetrofitExceptionHandlers")

package app.ui.util

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException

/**
 * Forms of handleRetrofitException under the argument names their callers use. Each routes the
 * exception as RetrofitErrorHandler does: a server error with its code and message, a network
 * failure, or anything else as unexpected. The parameter order differs between them so that a
 * call by position can only mean the first.
 */
@JvmName("handleWithCallbacks")
fun RetrofitException.handleRetrofitException(
    onClientIsNotAutorizedError: (code: String, message: String) -> Unit,
    onAnyIoException: () -> Unit,
    onAnyNetworkError: () -> Unit
) = handleRetrofitException(this, onClientIsNotAutorizedError, onAnyIoException, onAnyNetworkError)

/**
 * onUnexpected receives the server's code and message; onForbidden is called for failures that
 * are neither server nor network errors.
 */
@JvmName("handleWithForbidden")
fun RetrofitException.handleRetrofitException(
    onForbidden: () -> Unit,
    onNetwork: () -> Unit,
    onUnexpected: (code: String, message: String) -> Unit
) = handleRetrofitException(this, onUnexpected, onForbidden, onNetwork)

@JvmName("handleWithViews")
fun handleRetrofitException(
    onErrorView: (code: String, message: String) -> Unit,
    onUnexpectedErrorView: () -> Unit,
    onNetworkErrorView: () -> Unit,
    error: RetrofitException
) = handleRetrofitException(error, onErrorView, onUnexpectedErrorView, onNetworkErrorView)
