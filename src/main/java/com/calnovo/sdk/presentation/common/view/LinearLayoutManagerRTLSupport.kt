package com.calnovo.sdk.presentation.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays items out from the right when isRightToLeft, whatever the device language, so the pages of
 * right-to-left issues run in reading order.
 */
class LinearLayoutManagerRTLSupport(
    context: Context,
    orientation: Int,
    private val isRightToLeft: Boolean
) : LinearLayoutManager(context, orientation, false) {

    override fun isLayoutRTL(): Boolean = isRightToLeft
}
