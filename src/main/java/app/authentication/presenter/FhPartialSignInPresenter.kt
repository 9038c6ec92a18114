/*
 * Starts the partial sign-in screen through the navigator and records click events tagged with the
 * source screen.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.PartialSignInPresenterContract

class FhPartialSignInPresenter(
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: Tracker
) : PartialSignInPresenterContract{

    override fun partialSignInFH(sourceScreen: String) {
        navigator.navigateToFHPartialSignInForResult(sourceScreen)
    }

    override fun trackEvent(eventId: Int, paramSourceScreen: String) {
        // The sparse array is keyed by the source-screen parameter's string resource id, so the
        // tracker receives one parameter holding the screen name.
        val analyticsParams = SparseArray<String>()
        analyticsParams.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, analyticsParams)
    }
}
