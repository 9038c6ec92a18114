package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * An option view whose background depends on its place in the options list.
 */
interface AuthBackgroundView {

    /**
     * The first option of the list is the highlighted one.
     */
    fun changeBackgroundStyle(isFirstItem: Boolean)
}
