package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * AuthButtonView calls trackEvent before onAuthLoginClicked on each click.
 */
interface AuthLoginListener {
    fun trackEvent(paramSourceScreen: String)
    fun onAuthLoginClicked()
}
