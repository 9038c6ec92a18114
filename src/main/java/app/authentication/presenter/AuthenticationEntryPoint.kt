/*
 * Routes sign-in and sign-up requests to the navigator's for-result screens, forwarding the source
 * screen. It also reports clicks to the tracker, with the source screen attached as a parameter.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.tracking.api.Tracker
import app.navigation.Navigator
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithAuthPresenter

/**
 * Entry point to the authentication.
 */
class AuthenticationEntryPoint(
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: Tracker
) : ZenithAuthPresenter {

    override fun signInZenith(paramSourceScreen: String) {
        navigator.navigateToSignInFormForResult(paramSourceScreen)
    }

    override fun signUpZenith(paramSourceScreen: String) {
        navigator.navigateToSignUpForResult(paramSourceScreen)
    }

    /**
     * The source screen is stored in the SparseArray under the an_param_source_screen resource id;
     * i is passed to trackClick unchanged.
     */
    override fun trackEvent(i: Int, paramSourceScreen: String) {
        val params: SparseArray<String> = SparseArray()
        params.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(i, params)
    }
}
