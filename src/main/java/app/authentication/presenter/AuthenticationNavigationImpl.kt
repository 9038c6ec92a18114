/*
 * Implements the authentication navigation contract by forwarding Gigya sign-in and sign-up
 * requests, with their source screen, to the navigator as for-result screens, and by sending click
 * events to the tracker.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.tracking.api.Tracker
import app.navigation.Navigator
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationNavigation

class AuthenticationNavigationImpl(private val navigator: Navigator,
                                   private val calnovoAnalyticsRepository: Tracker) : AuthenticationNavigation {

    override fun signInGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignInFormForResult(paramSourceScreen)
    }

    override fun signUpGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignUpForResult(paramSourceScreen, true)
    }

    override fun trackEvent(actionId: Int, paramSourceScreen: String) {
        val actionData = SparseArray<String>()
        // The source screen is stored under its string resource id, which serves as the
        // SparseArray key.
        actionData.put(R.string.an_param_source_screen, paramSourceScreen);

        calnovoAnalyticsRepository.trackClick(actionId, actionData)
    }

}
