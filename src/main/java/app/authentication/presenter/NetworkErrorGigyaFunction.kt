/*
 * No-argument callback for the GigyaException path that calls the view's onNetworkError.
 */
package app.authentication.presenter

import auth.view.forgotpassword.SignInView

internal class NetworkErrorGigyaFunction(private val view: SignInView) : () -> Unit {
    override fun invoke() {
        view.onNetworkError()
    }
}
