package com.calnovo.analytics.screen

/**
 * A screen that reports itself to analytics. Implementations decide when to call [trackScreen]
 * (usually from onResume) and what the params mean; many ignore them.
 */
interface ScreenTrackable {
    fun trackScreen(vararg params: String)
}
