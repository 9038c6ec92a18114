/*
 * Holds the Auth0 audience template, scope, scheme and log tag used by Auth0 sign-in.
 */
package app.auth.auth0

object Auth0Constants {

    const val AUTH0_AUDIENCE = "https://%s/userinfo"

    const val AUTH0_SCOPE = "openid profile"

    const val AUTH0_SCHEME = "pling"

    val TAG: String = Auth0AuthenticationRepository::class.java.simpleName

}
