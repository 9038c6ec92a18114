/*
 * Records an analytics event whose name is a string resource, tagged with its source screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import androidx.annotation.StringRes

interface AnalyticsTracker {
    fun trackEvent(@StringRes eventNameResId: Int, sourceScreen: String)
}
