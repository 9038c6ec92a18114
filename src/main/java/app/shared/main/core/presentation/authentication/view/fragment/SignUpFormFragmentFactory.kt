package app.shared.main.core.presentation.authentication.view.fragment

import android.os.Bundle
import auth.view.forgotpassword.SignUpFragment

/**
 * The sign-up form. [email] is prefilled and [accountId] shown locked when given; [namesFields]
 * asks for first and last name too.
 */
fun newInstanceOfSignUpFormFragment(sourceScreen: String, email: String?, accountId: String?, namesFields: Boolean): SignUpFragment =
    SignUpFragment().apply {
        arguments = Bundle().apply {
            putString("SIGN_UP_SOURCESCREEN", sourceScreen)
            email?.let { putString("email", it) }
            accountId?.let { putString("account_id", it) }
            if (namesFields) {
                putBoolean("namesFields", true)
            }
        }
    }
