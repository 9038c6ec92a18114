/*
 * Turns strings into Uri values; one variant adds a fixed height query parameter "h" to valid web
 * URLs.
 */
@file:JvmName("ImageUriKt")

package app.ui.util2

import android.net.Uri
import android.webkit.URLUtil
import okhttp3.HttpUrl

fun String.getScaledImageUri(): Uri {
    // Input that is not a valid URL or fails HttpUrl parsing falls back to parsing an empty
    // string.
    return Uri.parse(
        takeIf { URLUtil.isValidUrl(it) }?.let { HttpUrl.parse(it) }?.let { httpUrl ->
            httpUrl.newBuilder()
                .addQueryParameter(
                    "h",
                    675.toString(),
                )
                .build()
                .toString()
        } ?: ""
    )
}

fun String.toUri(): Uri {
    return Uri.parse(this)
}
