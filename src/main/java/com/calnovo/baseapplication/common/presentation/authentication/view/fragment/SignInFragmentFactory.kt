package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle
import auth.view.forgotpassword.SignInFragment

/**
 * The sign-in screen with [titleText] above the options. [isEmbedded] is for a screen other than
 * the authentication screen hosting it, which then shows no close button.
 */
fun newInstanceOfSignInFragment(titleText: String, sourceScreen: String, isEmbedded: Boolean = false): SignInFragment =
    SignInFragment().apply {
        arguments = Bundle().apply {
            putString(SignInFragment.ARG_TITLE, titleText)
            putString(SignInFragment.ARG_SOURCE_SCREEN, sourceScreen)
            putBoolean(SignInFragment.ARG_EMBEDDED, isEmbedded)
        }
    }
