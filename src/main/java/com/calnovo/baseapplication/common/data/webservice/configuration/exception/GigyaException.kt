/*
 * Exception carrying a numeric error code and a string internal code, with the localized message
 * passed to Exception.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.exception

class GigyaException(
    val errorCode: Int,
    localizedMessage: String,
    val internalCode: String
) : Exception(localizedMessage)
