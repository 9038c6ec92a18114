/*
 * Combines loading and error display with the outcome of authentication; a failure carries an
 * optional code and an optional message.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface AuthenticationView: LoadingView, ErrorView {
    fun onAuthenticationSuccess()
    fun onAuthenticationFailure(code: String?, message: String?)
    /**
     * Read-only screen name that callers expose as a plain string.
     */
    val sourceScreen: String
}
