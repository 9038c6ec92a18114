package com.calnovo.sdk.presentation.common.util

import android.content.Context
import android.content.res.Configuration
import com.calnovo.sdk.R

/**
 * Device checks of the reader SDK. A null context (a fragment that is not attached) answers false.
 */
object UIUtilsSDK {

    /**
     * True on tablets, as set by the is_tablet bool resource for the current configuration.
     */
    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context?.resources?.getBoolean(R.bool.is_tablet) ?: false

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}
