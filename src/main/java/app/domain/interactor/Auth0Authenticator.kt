/*
 * Drives sign-in through an activity-based authenticator, then exchanges an access token with the
 * account sign-in service. authenticate only starts the activity flow. getObservable takes the
 * token, passes the stored cydenex id, and applies the shared sign-in decoration. Once the
 * decorated stream emits, it records the token with the tracker.
 */
package app.domain.interactor

import android.app.Activity
import app.service.AccountSignInService
import app.auth.activity.ActivityAuthenticator
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import app.cydenex.core.validation.CommonSignInInteractor
import rx.Observable

class Auth0Authenticator(
    private val activity: Activity,
    private val auth0AuthenticationRepository: ActivityAuthenticator,
    private val auth0AuthenticationApiRepository: AccountSignInService,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoAnalyticsRepository: Tracker,
    private val analyticsSignIn: String
) : Authenticator {

    override fun authenticate() {
        auth0AuthenticationRepository.authenticate(activity)
    }

    /**
     * Signs in against the stored cydenex id. The common decoration, tagged with
     * analyticsSignIn, wraps the call before the token is recorded.
     */
    override fun getObservable(signInType: Int, requestCode: Int, accessToken: String): Observable<Boolean> =
        auth0AuthenticationApiRepository.signIn(signInType, requestCode, userManagerRepository.getCydenexId(), accessToken)
            .run { commonSignInInteractor.decorateSignInObservable(this,analyticsSignIn) }
            .flatMap {
                // Runs once per emitted value and only after the decorated stream emits, so a
                // sign-in that errors without emitting does not set the identifier.
                calnovoAnalyticsRepository.setRemoteIdentifier(accessToken)
                // Re-emits the sign-in result unchanged.
                Observable.just(it)
            }

}
