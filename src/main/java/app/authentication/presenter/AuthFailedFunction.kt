/*
 * Adapts a two-string callback to the sign-in view by passing both arguments unchanged to
 * onAuthenticationFailed.
 */
package app.authentication.presenter

import auth.view.forgotpassword.SignInView

internal class AuthFailedFunction(private val view: SignInView) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        view.onAuthenticationFailed(p1, p2)
    }
}
