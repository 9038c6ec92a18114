/*
 * Holds the log tag, the link prefixes that ReaderWebViewClient routes to listener callbacks, and
 * the inline CSS that ReaderWebView uses for each ReaderTheme.
 */
package com.calnovo.sdk.presentation.reader.view.custom

internal val TAG = ReaderWebView::class.java.name

internal const val MAILTO_SCHEME = "mailto"
internal const val HTTP_SCHEME = "http"
internal const val IMG_SCHEME = "calnovo-reader://imageClicked"

const val LIGHT_MODE_STYLE = ""
/**
 * Inserted as-is into a style attribute, so each declaration ends with a semicolon.
 */
const val DARK_MODE_STYLE = "background-color:#000000;color:#ffffff;"
const val SEPIA_MODE_STYLE = "background-color:#f7f1e5;color:#4c331f;"
const val GREY_MODE_STYLE = "background-color:#3B3B3B;color:#F7F7F7;"
