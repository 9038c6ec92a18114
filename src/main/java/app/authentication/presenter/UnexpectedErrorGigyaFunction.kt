/*
 * No-argument callback for the GigyaException path that calls the view's onUnexpectedError.
 */
package app.authentication.presenter

import auth.view.forgotpassword.SignInView

internal class UnexpectedErrorGigyaFunction(private val view: SignInView) : () -> Unit {
    override fun invoke() {
        view.onUnexpectedError()
    }
}
