package com.calnovo.sdk.utils

import android.util.Patterns
import java.net.URI
import java.net.URISyntaxException
import java.security.MessageDigest

/**
 * String checks and conversions used by the reader.
 */
object StringUtils {

    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()

    /**
     * True for a url with a scheme, e.g. "https://host/page"; false for "page.html" or "/page".
     */
    @JvmStatic
    fun isAbsoluteUrl(url: String): Boolean =
        try {
            URI(url).isAbsolute
        } catch (e: URISyntaxException) {
            false
        }

    @JvmStatic
    fun isEmail(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters long.
     */
    @JvmStatic
    fun convertToMD5(value: String): String =
        MessageDigest.getInstance("MD5")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
