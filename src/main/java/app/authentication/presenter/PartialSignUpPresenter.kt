package app.authentication.presenter

import app.tracking.api.Tracker
import app.remote.dto.RemoteUserDto
import app.domain.interactor.AccountVerificationApi
import app.domain.interactor.AuthConfig
import app.preferences.UserPreferencesStore
import auth.view.forgotpassword.PartialSignUpPresenterContract
import auth.view.forgotpassword.PartialSignUpView
import reader.presenter.BasePresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

/**
 * Looks up a partially registered account by account id within directoryId, or by email within the
 * stored cydenex id, then routes the view to sign-up or sign-in.
 */
class PartialSignUpPresenter(private val view: PartialSignUpView,
                             private val partialSignUpInteractor: AccountVerificationApi,
                             private val userManagerRepository: UserPreferencesStore,
                             private val directoryId: Int,
                             private val calnovoAnalyticsRepository: Tracker,
                             private val authenticationConfigurationInteractor: AuthConfig,
                             observeOnScheduler: Scheduler,
                             subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), PartialSignUpPresenterContract {

    override fun getAuthExtraOptions() {
        val customAuthOptions = authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()
        // An empty option list hides the extra options section instead of adding nothing.
        if (!customAuthOptions.isEmpty()) {
            view.addExtraAuthOptions(customAuthOptions)
        } else {
            view.hideExtraAuthOptions()
        }
    }

    override fun trackScreen() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_partial_sign_up, R.string.an_sign_up)
    }

    override fun validatePartialAccountId(accountId: String) {
        view.showLoading()
        val verifyIdentity = partialSignUpInteractor.verifyIdentity(directoryId, accountId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        // Each callback hides loading before it routes, so the indicator is cleared on both
        // success and error.
        val disposable = verifyIdentity.subscribeBy(
                onNext = {
                    view.hideLoading()
                    handlePartialUser(accountId, it)
                },
                onError = {
                    view.hideLoading()
                    handleZenithVerificationException(it)
                })
        addSubscription(disposable)

    }

    override fun validatePartialEmail(email: String) {
        view.showLoading()
        // The cydenex id is read from preferences on each call, not captured at construction.
        val verifyEmail = partialSignUpInteractor.verifyEmail(userManagerRepository.getCydenexId(), email)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        val disposable = verifyEmail.subscribeBy(
                onNext = {
                    view.hideLoading()
                    handlePartialEmail(email, it)
                },
                onError = {
                    view.hideLoading()
                    handleZenithVerificationException(it)
                })

        addSubscription(disposable)
    }

    private fun handlePartialUser(accountId: String, user: RemoteUserDto) {
        // Status 0: account still has to sign up, status 1: account can sign in
        when (user.registrationStatus) {
            0 -> {
                // A null or empty email is not prefilled. Only the account id is passed.
                if (user.email.isNullOrEmpty()) {
                    view.goToSignUpWithPrefilledAccountId(accountId)
                } else {
                    view.goToSignUpWithPrefilledAccountIdAndEmail(accountId, user.email)
                }
            }
            1 -> {
                view.goToSignIn(user.email)
            }
        }
    }

    private fun handlePartialEmail(email: String, user: RemoteUserDto) {
        // Status 0: account still has to sign up, status 1: account can sign in
        when (user.registrationStatus) {
            0 -> {
                view.goToSignUpWithPrefilledEmail(email)
            }
            1 -> {
                view.goToSignIn(email)
            }
        }
    }

    /**
     * Only Retrofit errors are inspected. A Retrofit error whose code is not listed and whose kind
     * is not the network kind reaches no view callback.
     */
    private fun handleZenithVerificationException(e: Throwable) {
        var errorCode: String?
        if (e is RetrofitException) {
            val zenithResponseDto = try { e.getErrorBodyAs(ZenithResponseDto::class.java) } catch (ex: Exception) { null }
            // A missing or unreadable body, error object or code leaves errorCode null, so the
            // unregistered check fails.
            errorCode = zenithResponseDto?.getError()?.getCode()

            // Zenith error codes reported for an unregistered account
            if (errorCode == "004.008.007"
                    || errorCode == "002.002.012") {
                view.showUnregisteredInfoMessage()
            } else if (e.getKind() == RetrofitException.Kind.NETWORK) {
                view.onNetworkError()
            }
        } else {
            view.onUnexpectedError()
        }
    }
}
