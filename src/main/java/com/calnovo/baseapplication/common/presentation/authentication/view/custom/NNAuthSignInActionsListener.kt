package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Host of the option views that sign in by themselves, such as Facebook: they report here how the
 * sign-in ended.
 */
interface NNAuthSignInActionsListener : AuthButtonActionsListener {

    fun onAuthenticationSuccess()

    fun onAuthenticationError(message: String)
}
