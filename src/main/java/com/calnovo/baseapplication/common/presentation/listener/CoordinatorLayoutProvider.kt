package com.calnovo.baseapplication.common.presentation.listener

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Host of fragments that anchor their snackbars to the host's CoordinatorLayout. Persistent
 * snackbars ask the host to expand its bars first, so the message is not hidden under them.
 */
interface CoordinatorLayoutProvider {
    fun getCoordinatorLayout(): CoordinatorLayout
    fun showBars()
    fun hideBars()
}
