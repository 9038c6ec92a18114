package app.authentication.presenter

import android.util.Log
import app.config2.AppConfig
import app.coroutines.CoroutineLauncher
import app.domain.interactor.GuestUserEntitlementsMerger
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthNavigator

/**
 * Presenter of the authentication screen: the screens it opens outside itself, and the guest
 * entitlements merge once a sign-in succeeded.
 */
class AuthenticationFlowPresenter(
    private val navigator: Navigator,
    private val configurationRepository: AppConfig,
    private val guestUserMigrationInteractor: GuestUserEntitlementsMerger
) : AuthNavigator {

    /**
     * Available when a forgot-password page of the publisher is configured.
     */
    override fun isExternalForgotPasswordAvailable(): Boolean =
        !configurationRepository.externalForgotPasswordUrl.isNullOrEmpty()

    override fun goToExternalForgotPasswordView() {
        configurationRepository.externalForgotPasswordUrl?.let { url ->
            navigator.navigateToExternalForgotPasswordView(url)
        }
    }

    /**
     * Without a configured partner login URL nothing opens; the failure is only logged.
     */
    override fun goToFhLoginActivity(email: String) {
        val fhLoginUrl = configurationRepository.fhLoginUrl
        if (fhLoginUrl.isNotEmpty()) {
            navigator.navigateToFhAuthentication(fhLoginUrl, email)
        } else {
            Log.e(TAG, "fhLoginUrl not found")
        }
    }

    /**
     * Runs in a launched coroutine, so this returns at once.
     */
    override fun mergeGuestUser(guestToken: String) {
        CoroutineLauncher.launch {
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(guestToken)
        }
    }

    override fun destroy() {
    }

    private companion object {
        val TAG: String = AuthenticationFlowPresenter::class.java.simpleName
    }
}
