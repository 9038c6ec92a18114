package app.auth.auth0

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.auth.activity.ActivityAuthenticator
import app.navigation.Navigator
import com.audiencemedia.app5860.R
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.e.a_2
import com.auth0.android.provider.b_2
import com.auth0.android.provider.j_2

class Auth0AuthenticationRepository(
    private val navigator: Navigator
) : ActivityAuthenticator<Activity> {

    override fun authenticate(activity: Activity) {
        j_2.a(activity).apply {
            b("pling")
            val auth0Domain = String.format(
                Auth0Constants.AUTH0_AUDIENCE,
                activity.resources.getString(R.string.com_auth0_domain)
            )
            a(auth0Domain)
            c(Auth0Constants.AUTH0_SCOPE)
            // Both failure callbacks only log and never navigate, so a failed sign-in leaves the
            // user where they were.
            a(activity, object : b_2 {
                override fun onFailure(dialog: Dialog) {
                    Log.e(Auth0Constants.TAG, "Auth0 Unexpected error")
                }

                override fun onFailure(exception: AuthenticationException) {
                    Log.e(Auth0Constants.TAG, "Auth0 Unexpected error", exception)
                }

                override fun onSuccess(credentials: a_2) {
                    // A null token becomes an empty string, and navigation still happens with it.
                    val token = credentials.a() ?: ""
                    navigator.navigateToPlingAuthentication(token)
                }
            })
        }
    }

}
