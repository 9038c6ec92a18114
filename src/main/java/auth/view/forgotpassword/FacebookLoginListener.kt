/*
 * Callbacks reporting a Facebook login outcome: cancel, error, missing email, success.
 */
package auth.view.forgotpassword

interface FacebookLoginListener {

    fun onFacebookLoginCancel()

    fun onFacebookLoginError(errorMessage: String)

    fun onFacebookLoginMissingEmail()

    fun onFacebookLoginSuccess(facebookToken: String)
}
