/*
 * Opens the configured login page for sign-in and records click events with the source screen, in
 * the same way as the partial sign-in presenter.
 */
package app.authentication.presenter

import android.util.Log
import android.util.SparseArray
import app.config2.AppConfig
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInButtonPresenterContract

class FhSignInButtonPresenter(
    private val navigator: Navigator,
    private val configurationRepository: AppConfig,
    private val calnovoAnalyticsRepository: Tracker
) : FhSignInButtonPresenterContract {

    override fun signInFH(sourceScreen : String) {
        val fhLoginUrl: String = configurationRepository.fhLoginUrl
        // An empty configured URL blocks navigation: the error is only logged and the click has no
        // visible effect.
        if (configurationRepository.fhLoginUrl.isNotEmpty()) {
            navigator.navigateToFhAuthentication(fhLoginUrl, sourceScreen)
        } else {
            Log.e(FhSignInButtonPresenterTags.TAG, "fhLoginUrl not found")
        }
    }

    override fun trackEvent(eventId: Int, paramSourceScreen: String) {
        // Same single-entry parameter map, keyed by the source-screen resource id.
        val analyticsParams = SparseArray<String>()
        analyticsParams.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, analyticsParams)
    }
}
