/*
 * No-argument callback that reports failure through the view's onUnexpectedError.
 */
package app.authentication.presenter

import auth.view.forgotpassword.SignInView

internal class UnexpectedErrorFunction(private val view: SignInView) : () -> Unit {
    override fun invoke() {
        view.onUnexpectedError()
    }
}
