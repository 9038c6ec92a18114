/*
 * Extends Presenter with navigation to login and forgot-password screens, and with merging a guest
 * user by its token.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import reader.presenter.Presenter

interface AuthNavigator : Presenter {
    fun isExternalForgotPasswordAvailable(): Boolean
    fun goToFhLoginActivity(email: String)
    fun mergeGuestUser(guestToken: String)
    fun goToExternalForgotPasswordView()
}
