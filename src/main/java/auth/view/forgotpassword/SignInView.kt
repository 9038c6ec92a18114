package auth.view.forgotpassword

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

/**
 * View side of the email sign-in form.
 */
interface SignInView : LoadingView, ErrorView {

    /**
     * Name of the screen the sign-in was started from, for analytics.
     */
    fun getSourceScreen(): String

    fun onSuccess()

    fun showZenithSignUp()

    fun hideZenithSignUp()

    fun incorrectEmail()

    fun incorrectPasswordLength()

    fun incorrectPasswordWhiteSpaces()

    /**
     * The backend refused the credentials; internalError is its error code.
     */
    fun onAuthenticationFailed(internalError: String, message: String)
}
