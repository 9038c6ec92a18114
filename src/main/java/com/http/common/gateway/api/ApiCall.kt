package com.http.common.gateway.api

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Runs a backend call and turns its failures into CalnovoExceptions: an HTTP error status becomes
 * ApiError with that status, an I/O failure NetworkError, anything else InternalError.
 * CalnovoExceptions and a cancellation pass unchanged.
 */
@Throws(CalnovoException::class)
suspend fun <T> executeApiCall(call: suspend () -> T): T =
    try {
        call()
    } catch (e: CalnovoException) {
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        throw CalnovoErrorType.ApiError(e.code(), e.message())
    } catch (e: IOException) {
        throw CalnovoErrorType.NetworkError()
    } catch (e: RuntimeException) {
        throw CalnovoErrorType.InternalError(e.message ?: "Unexpected error", e)
    }
