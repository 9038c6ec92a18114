package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/**
 * The partner (FH) web login screen as its presenter sees it.
 */
interface FhLoginView {
    fun onLoginSuccess()
    /**
     * The message is already resolved text, ready to show.
     */
    fun onLoginError(error: String)
}
