/*
 * Gives the sign-in screen its authentication choices as integer view types and starts guest-user
 * entitlement merging. It reads the option strings from AuthConfig and maps each one through
 * toViewType, which uses the toAuthViewType extension.
 */
package app.authentication.presenter

import app.coroutines.CoroutineLauncher
import app.domain.interactor.AuthConfig
import app.domain.interactor.GuestUserEntitlementsMerger
import auth.view.forgotpassword.SignInPresenter
import auth.view.mapping.toAuthViewType
import reader.presenter.BasePresenter
import rx.Scheduler

class AuthOptionsPresenter(
    private val authenticationConfigurationInteractor: AuthConfig,
    private val guestUserMigrationInteractor: GuestUserEntitlementsMerger,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : BasePresenter(
    observeOnScheduler,
    subscribeOnScheduler
), SignInPresenter {

    private fun getAuthOptions(): List<String> = authenticationConfigurationInteractor.getAuthenticationAvailableOptions()

    /**
     * The result keeps the configured order and size, so an empty option list gives an empty list.
     */
    override fun getAuthViewTypeOptions(): List<Int> =
        getAuthOptions().map { authOption ->
            toViewType(authOption)
        }

    override fun mergeGuestUser(sourceScreen: String) {
        // This call returns before the merge check runs, and the value from
        // shouldMergeGuestUserEntitlements is discarded.
        CoroutineLauncher.launch {
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen)
        }
    }

   override fun toViewType(authOption: String): Int = authOption.toAuthViewType()

}
