/*
 * Completes an external sign-in. It stores the response's identifiers in preferences, then, if a
 * callback is present, starts an entitlement login against the host plus that callback. Finally it
 * runs the user id through the shared sign-in decoration.
 */
package app.domain.interactor

import app.cydenex.core.validation.CommonSignInInteractor
import app.preferences.UserPreferencesStore
import app.remote.dto.AuthExternalResponse
import app.remote.dto.AuthResult
import app.resources.ResourceProvider
import app.service.AccountService
import com.audiencemedia.app5860.R
import rx.Observable

class SignInHandler2(
    private val authenticationRepository: AccountService,
    private val userManagerRepository: UserPreferencesStore,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val resourcesRepository: ResourceProvider,
    private val signInType: String
) : SignInHandler {
    override suspend fun handleSignIn(authResult: AuthExternalResponse) {
        // These three values are stored before either request is started.
        userManagerRepository.setRemoteIdentifier(authResult.remoteIdentifier)
        userManagerRepository.setExternalAppId(authResult.externalAppId)
        userManagerRepository.setExternalHandler(authResult.externalHandler)
        authResult.callback?.let { callback ->
            val publisherUrl = resourcesRepository.getString(R.string.zenith_host)
            // A leading "/" in the callback is dropped before it is
            // appended to the host. For example, "/path" gives host + "path".
            val fillerUrl = if (callback.startsWith("/")) callback.removeRange(0..0) else callback
            val entitlementRequest = publisherUrl + fillerUrl
            // The empty subscribe handlers ignore the login's result and any error.
            authenticationRepository
                .loginFhSync(entitlementRequest)
                .subscribe({ }, { })
        }
        // The common flow gets an AuthResult carrying only the external user id, with a single
        // space as email.
        val authToCommonResult = AuthResult().apply {
            id = authResult.userId.toLong()
            email = " "
        }
        // As with the login call, empty handlers drop the decorated result and its errors, so no
        // failure from either request reaches handleSignIn's caller.
        commonSignInInteractor
            .decorateSignInObservable(Observable.just(authToCommonResult), signInType)
            .subscribe({ }, { })
    }
}
