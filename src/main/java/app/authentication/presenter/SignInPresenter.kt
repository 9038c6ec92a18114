/*
 * Runs the email/password and social-token sign-in flows for a SignInView. Each flow shows loading
 * and records in UserPreferencesStore whether the user is a social user. It then subscribes to the
 * interactor's stream on the base presenter's schedulers and sends the outcome to onComplete or
 * onError. Both handlers hide loading first. onError chooses the view callback by exception type.
 */
package app.authentication.presenter

import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.AuthConfig
import app.domain.interactor.AuthenticationInteractor
import app.domain.interactor.SignInRepository2
import app.domain.interactor.SignInUseCase
import app.cydenex.core.validation.AuthEvent
import app.preferences.UserPreferencesStore
import app.ui.util.handleGigyaException
import app.ui.util.handleRetrofitException
import auth.view.forgotpassword.SignInView
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class SignInPresenter(
    private val view: SignInView,
    private val signInComposedInteractor: SignInRepository2,
    private val authenticationTrackingInteractor: AnalyticsTracker2,
    private val socialLoginInteractor: AuthenticationInteractor,
    private val authenticationConfigurationInteractor: AuthConfig,
    private var userManagerRepository: UserPreferencesStore,
    private var signInInteractor: SignInUseCase,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler) {

    private fun onComplete() {
        view.hideLoading()
        view.onSuccess()
    }

    /**
     * Loading is hidden before any error callback runs, so an error is never shown while the
     * spinner is still up.
     */
    private fun onError(throwable: Throwable) {
        view.hideLoading()

        // Retrofit and Gigya failures are handed to shared handlers along with three view
        // callbacks: auth-failed, unexpected and network. Any other throwable goes straight to
        // onUnexpectedError.
        when (throwable) {
            is RetrofitException -> {
                throwable.handleRetrofitException(
                    AuthFailedFunction(view),
                    UnexpectedErrorFunction(view),
                    NetworkErrorFunction(view)
                )
            }
            is GigyaException -> {
                handleGigyaException(throwable,
                    AuthFailedGigyaFunction(view),
                    UnexpectedErrorGigyaFunction(view),
                    NetworkErrorGigyaFunction(view)
                )
            }
            else -> {
                view.onUnexpectedError()
            }
        }
    }

    /**
     * The checks stop at the first failure, so only one error reaches the view. For example, an
     * invalid email with a short password reports only incorrectEmail. The method returns true
     * only when the email, length and whitespace checks all pass.
     */
    private fun validateFields(email: String, password: String): Boolean {
        if (signInInteractor.validateEmail(email).not()) {
            view.incorrectEmail()
            return false
        } else if (signInInteractor.validatePasswordLength(password).not()) {
            view.incorrectPasswordLength()
            return false
        } else if (signInInteractor.validatePasswordWhiteSpaces(password).not()) {
            view.incorrectPasswordWhiteSpaces()
            return false
        }
        return true
    }

    fun checkIsAllowedZenithSignUp() {
        if (authenticationConfigurationInteractor.isSignUpAllowed()) {
            view.showZenithSignUp()
        } else {
            view.hideZenithSignUp()
        }
    }


	fun getSignUpOption(): List<Int> = signInInteractor.getProperAuthOptions()

	fun getTextsToOverride(): Map<AuthEvent, Int> = signInInteractor.overrideTexts()

    /**
     * If validation fails, the view only receives the field error: no loading is shown and no
     * request is sent.
     */
    fun signInProcess(email: String, password: String) {
        val fieldsValidated = validateFields(email, password)
        if (fieldsValidated) {
            view.showLoading()
            // The flag is set to false before the request. socialLogin sets it to true, so the
            // stored value matches the flow that ran last.
            userManagerRepository.setSocialUser(false)
            // The subscription is registered with the base presenter. Sign-in is tracked with the
            // view's source screen only on completion, and before the view is told about the
            // success.
            addSubscription(signInComposedInteractor
                    .signIn(email, password)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribeBy(onError = { onError(it) }, onCompleted = {
                        authenticationTrackingInteractor.trackSignInAction(view.getSourceScreen())
                        onComplete()
                    }))
        }
    }

    fun socialLogin(token: String) {
        view.showLoading()
        // The stored id is read, then sent along with the token to loginUser. Unlike
        // signInProcess, no local validation runs before loading is shown.
        val cydenexId = userManagerRepository.getCydenexId()
        userManagerRepository.setSocialUser(true)

        addSubscription(socialLoginInteractor
                .loginUser(cydenexId, token)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(onError = { onError(it) }, onCompleted = { onComplete() }))
    }
}
