/*
 * Presenter that completes sign-in from a request code, a result code and an access token.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import reader.presenter.Presenter

interface SignInView : Presenter{
    fun signInProcess(requestCode: Int, resultCode: Int, accessToken : String)
}
