/*
 * No-argument callback that reports a network error through the view's onNetworkError.
 */
package app.authentication.presenter

import auth.view.forgotpassword.SignInView

internal class NetworkErrorFunction(private val view: SignInView) : () -> Unit {
    override fun invoke() {
        view.onNetworkError()
    }
}
