/*
 * Runs Auth0 web sign-in from an activity and passes the resulting access token to the navigator
 * for the app's own authentication step. authenticate sets up WebAuthProvider with a custom
 * scheme, an audience built from the domain resource and a scope, then starts the flow with a
 * callback. Only onSuccess moves the user on.
 */
package app.auth.auth0

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.auth.activity.ActivityAuthenticator
import app.navigation.Navigator
import com.audiencemedia.app5860.R
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider

class Auth0AuthenticationRepository(
    private val navigator: Navigator
) : ActivityAuthenticator {

    override fun authenticate(activity: Activity) {
        WebAuthProvider.init(activity).apply {
            // Same value as Auth0Constants.AUTH0_SCHEME, but that constant is not referenced here,
            // so changing one leaves the other unchanged.
            withScheme("pling")
            val auth0Domain = String.format(
                Auth0Constants.AUTH0_AUDIENCE,
                activity.resources.getString(R.string.com_auth0_domain)
            )
            withAudience(auth0Domain)
            withScope(Auth0Constants.AUTH0_SCOPE)
            // Neither failure callback navigates, so a failed sign-in leaves the user where they
            // were; a dialog supplied by the SDK is shown to the user.
            start(activity, object : AuthCallback {
                override fun onFailure(dialog: Dialog) {
                    Log.e(Auth0Constants.TAG, "Auth0 Unexpected error")
                    dialog.show()
                }

                override fun onFailure(exception: AuthenticationException) {
                    Log.e(Auth0Constants.TAG, "Auth0 Unexpected error", exception)
                }

                override fun onSuccess(credentials: Credentials) {
                    // A null access token becomes an empty string, so navigation still happens and
                    // receives "".
                    val token = credentials.accessToken ?: ""
                    navigator.navigateToPlingAuthentication(token)
                }
            })
        }
    }

}
