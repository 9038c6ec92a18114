package com.calnovo.baseapplication.common.data.webservice.configuration.exception

import com.calnovo.common.domain.exception.CalnovoException

/**
 * An answer of the Zenith catalogue backend that cannot be used, such as a response without data.
 * It is not a network error, so screens show it as an unexpected error.
 */
class ZenithException(message: String) : CalnovoException(message) {

    companion object {
        /**
         * The backend answered without the data that was asked for.
         */
        @JvmStatic
        fun emptyDataException() = ZenithException("The server answered with no data")
    }
}
