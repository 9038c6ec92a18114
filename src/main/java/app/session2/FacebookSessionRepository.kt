package app.session2

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

/**
 * The Facebook session of the app. Before the Facebook SDK is initialised there is no session.
 */
class FacebookSessionRepository : UserSessionManager {

    override fun logoutUser() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }

    override fun isUserLogged(): Boolean =
        FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null
}
