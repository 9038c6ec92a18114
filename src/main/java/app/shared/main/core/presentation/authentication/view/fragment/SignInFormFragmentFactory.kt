/*
 * Creates a sign-in form fragment with its argument bundle; a null email leaves the email key out
 * of the bundle entirely instead of storing null.
 */
package app.shared.main.core.presentation.authentication.view.fragment

import android.os.Bundle
import auth.view.forgotpassword.SignInFormFragment

/**
 * The sign-in form, with [email] prefilled when given.
 */
fun newInstanceOfSignInFormFragment(sourceScreen: String, email: String?): SignInFormFragment =
    SignInFormFragment().apply {
        arguments = Bundle().apply {
            putString(SignInFormFragment.ARG_SOURCE_SCREEN, sourceScreen)
            email?.let { putString(SignInFormFragment.ARG_EMAIL, it) }
        }
    }
