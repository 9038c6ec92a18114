package com.calnovo.common.data.webservice.model

import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * The payload of a successful response. A failed response throws an InternalError with the
 * server's message; a successful one without data throws an InternalError too.
 */
fun <T> ZenithResponseDto<T>.extractData(): T {
    if (!isSuccess()) {
        throw CalnovoErrorType.InternalError(error()?.message() ?: "Unexpected response error")
    }
    return data() ?: throw CalnovoErrorType.InternalError("Data Response is null")
}
