/*
 * Callbacks a password form needs: success, mismatched confirmation, length and whitespace rule
 * failures, a failure with optional code and message, and clearing field errors.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

interface PasswordFormView : LoadingView, ErrorView {
    fun notifySuccess()
    fun passwordsMismatch()
    fun onAuthenticationFailed(code: String?, message: String?)
    fun incorrectPasswordLength()
    fun incorrectPasswordWhiteSpaces()
    fun clearInputFieldsError()
}
