package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import auth.view.forgotpassword.FacebookLoginListener
import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

/**
 * View side of the Facebook option.
 */
interface SocialLoginView : FacebookLoginListener, LoadingView, ErrorView {

    /**
     * The app signed in with the Facebook token.
     */
    fun socialLoginDone()

    /**
     * The backend refused the sign-in.
     */
    fun onError(title: String, message: String)
}
