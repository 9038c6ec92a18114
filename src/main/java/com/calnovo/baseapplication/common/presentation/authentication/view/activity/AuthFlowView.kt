/*
 * Declares what a host screen must do for the authentication flow: show messages and errors,
 * report the result, close, and switch between the sign-in, sign-up, forgot-password and partial
 * sign-up screens. ZenithSignInLabel checks whether its activity implements this interface before
 * calling goToSignInFormFragment.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.view.View

interface AuthFlowView {
    fun showMessage(message: String?)
    fun unexpectedError(listener: View.OnClickListener?)
    fun networkError(listener: View.OnClickListener?)
    fun closeAuthenticationScreen()
    fun authenticationSuccess()
    fun authenticationError(message: String?)
    /**
     * The defaults let callers open these forms with nothing prefilled; namesFields defaults to
     * false.
     */
    fun goToSignInFormFragment(email: String? = null)
    fun goToSignUpFormFragment(source: String? = null, email: String? = null, name: String? = null, namesFields: Boolean = false)
    fun goToForgotPasswordFragment()
    fun closeCurrentFragment()
    /**
     * Unlike goToSignInFormFragment, the email here is required and cannot be null.
     */
    fun goToSignInFragment(email: String)
    fun goToFhLoginActivity()
    fun goToPartialSignUpFragment()
}
