package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import reader.presenter.Presenter

/**
 * Presenter of the Facebook option: it receives the Facebook login result and signs in with its
 * token.
 */
interface SocialLoginPresenterContract : AnalyticsTracker, FacebookCallback<LoginResult>, Presenter {
    fun socialLogin(token: String)
}
