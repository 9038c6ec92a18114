package com.calnovo.baseapplication.common.domain.exception

/**
 * A checked-out (borrowed) issue can no longer be opened or downloaded: the user has been offline
 * for longer than the checkout window allows since the library was last requested.
 */
class CheckoutExpiredException private constructor(message: String) : Exception(message) {

    companion object {
        @JvmStatic
        fun checkoutExpiredException(): CheckoutExpiredException =
            CheckoutExpiredException("The checkout has expired: the library must be refreshed online")
    }
}
