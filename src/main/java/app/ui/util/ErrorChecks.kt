package app.ui.util

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * This is true only for this exact Calnovo error type; every other Throwable gives false.
 */
fun Throwable.isForbiddenDownloadError(): Boolean {
    return this is CalnovoErrorType.MobileDataDownloadNotAllowed
}

fun Throwable.isNetworkError(): Boolean {
    return this is RetrofitException &&
            kind == RetrofitException.Kind.NETWORK
}
