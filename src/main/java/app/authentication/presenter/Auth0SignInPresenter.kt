package app.authentication.presenter

import android.app.Activity
import android.util.SparseArray
import app.auth.activity.ActivityAuthenticator
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInView

/**
 * Starts the Auth0 web sign-in from the option views. Its outcome reaches the app through the
 * Auth0 authentication screen, not here.
 */
class Auth0SignInPresenter(
    private val activity: Activity,
    private val auth0AuthenticationRepository: ActivityAuthenticator,
    private val calnovoAnalyticsRepository: Tracker
) : Auth0SignInView {

    override fun signInAuth0() {
        auth0AuthenticationRepository.authenticate(activity)
    }

    override fun trackEvent(eventNameResId: Int, sourceScreen: String) {
        val analyticsParams = SparseArray<String>()
        analyticsParams.put(R.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(eventNameResId, analyticsParams)
    }
}
