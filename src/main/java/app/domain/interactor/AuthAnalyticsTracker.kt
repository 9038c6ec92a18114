/*
 * Reports auth events to the tracker. A conditions-link click is passed on as given, while sign-in
 * and sign-up each build a two-entry map from a stored type and the source screen and send it
 * under their own action. Both use the same two parameter keys, so their reports differ only in
 * action and in which stored type fills the first key.
 */
package app.domain.interactor

import android.util.SparseArray
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R

class AuthAnalyticsTracker(
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoAnalyticsRepository: Tracker,
) : AnalyticsTracker2 {
    /**
     * Adds nothing of its own; the caller supplies both the action id and every parameter.
     */
    override fun trackClickOnConditionsLink(
        analyticsOnClickAction: Int,
        dataTracking: SparseArray<String>,
    ) {
        calnovoAnalyticsRepository.trackClick(
            analyticsOnClickAction,
            dataTracking,
        )
    }

    override fun trackSignInAction(sourceScreen: String) {
        // Capacity 2 fits the two entries put below, and the keys are string resource ids used as
        // ints.
        val trackingParams = SparseArray<String>(2)
        trackingParams.put(
            R.string.an_param_sign_in_type,
            userManagerRepository.getAnalyticsSignInType(),
        )
        trackingParams.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_sign_in,
            trackingParams,
        )
    }

    override fun trackSignUpAction(sourceScreen: String) {
        val trackingParams = SparseArray<String>(2)
        trackingParams.put(
            R.string.an_param_sign_in_type,
            userManagerRepository.getAnalyticsSignUpType(),
        )
        trackingParams.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_sign_up,
            trackingParams,
        )
    }
}
