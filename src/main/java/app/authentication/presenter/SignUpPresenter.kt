/*
 * Drives the sign-up screen through SignUpContract: it picks the legal and opt-in texts to show,
 * opens policy pages through the navigator with click tracking, and runs the sign-up request. Each
 * remote call is an Rx chain subscribed on subscribeOnScheduler, observed on observeOnScheduler
 * and registered with addSubscription. Progress is shown before subscribing and hidden in the
 * callbacks that end the request. signUpProcess validates input locally first, so doSignUp is
 * called only when every check passes. Request failures are sorted into network, server-reported
 * authentication and unexpected errors, and each kind is reported through its own contract
 * callback.
 */
package app.authentication.presenter

import android.util.Log
import android.util.SparseArray
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.AuthConfig
import app.domain.interactor.SignUpView
import app.cydenex.core.validation.AuthEvent
import app.cydenex.core.validation.ResultSubscriber
import auth.view.forgotpassword.SignUpContract
import auth.view.mapping.toAuthViewType
import app.navigation.Navigator
import reader.presenter.BasePresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException
import javax.inject.Inject
import rx.Scheduler

class SignUpPresenter @Inject
constructor(
    private var signUpContract: SignUpContract,
    private val signUpInteractor: SignUpView,
    private val authenticationTrackingInteractor: AnalyticsTracker2,
    private val authenticationConfigurationInteractor: AuthConfig,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val navigator: Navigator
) : BasePresenter(observeOnScheduler, subscribeOnScheduler) {

    // Asks the interactor whether explicit consent is needed and passes the answer to the
    // contract. On error it falls back to true, so a failed lookup still shows the consent step.
    fun checkCurrentCydenexRequiresExplicitConsent() {
        val resultSubscriber = object : ResultSubscriber<Boolean>() {
            override fun onNext(consentNecessary: Boolean?) {
                super.onNext(consentNecessary)
                hideProgress()
                signUpContract.checkConsent(consentNecessary!!)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideProgress()
                signUpContract.checkConsent(true)
            }
        }
        showProgress()
        addSubscription(
            signUpInteractor.currentCydenexRequiresExplicitConsent()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(resultSubscriber)
        )
    }

    // With a publisher name, the legal text depends on which custom URLs exist: both privacy and
    // terms give the combined string, privacy alone gives the privacy string, and terms alone or
    // neither give the terms string. For example, privacy true and terms false selects
    // sign_up_privacy_policy_publisher. Without a publisher name, generic strings are used. In
    // both paths a non-null override from signUpInteractor replaces the chosen legal text and
    // opt-in text.
    fun checkExistsPublisherName() {
        if (authenticationConfigurationInteractor.existsPublisherName()) {
            // Every branch yields a non-null resource id, so the !! below never throws.
            val textResource: Int? = if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl() && authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()) {
                R.string.sign_up_terms_and_conditions_privacy_policy_publisher
            } else if (authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()) {
                R.string.sign_up_privacy_policy_publisher
            } else {
                R.string.sign_up_terms_and_conditions_publisher
            }

            signUpContract.showPublisherLegalInformation(
                signUpInteractor.overrideLegalText() ?: textResource!!,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in_publisher
            )
        } else {
            signUpContract.showLegalInformation(
                signUpInteractor.overrideLegalText() ?: R.string.sign_up_terms_and_conditions_and_cookies,
                signUpInteractor.overrideOptInText() ?: R.string.sign_up_opt_in
            )
        }
    }

    val publisherName: String
        get() = authenticationConfigurationInteractor.getPublisherName()

    // Extra sign-up options are added only when the interactor returns a non-empty list; an empty
    // list hides that section instead.
    fun getSignUpExtraOptions() {
        val authOptions = signUpInteractor.getProperAuthOptions()
        if (authOptions.isNotEmpty()) {
            signUpContract.addExtraSignUpOptions(authOptions)
        } else {
            signUpContract.hideExtraSignUpOptions()
        }
    }

    val textsToOverride: Map<AuthEvent, Int>
        get() = signUpInteractor.overrideTexts()


    fun hasCustomPrivacyPolicyUrl(): Boolean {
        return authenticationConfigurationInteractor.hasCustomPrivacyPolicyUrl()
    }

    fun hasCustomTermsOfServiceUrl(): Boolean {
        return authenticationConfigurationInteractor.hasCustomTermsOfServiceUrl()
    }


    fun openSignUpCookies() {
        navigator.navigateToCookiesPolicy()
    }


    // Opens the configured privacy URL, then records a privacy-policy click tagged with
    // sourceScreen.
    fun openSignUpPrivacyPolicy(sourceScreen: String) {
        navigator.navigateToPrivacyPolicy(authenticationConfigurationInteractor.getPrivacyPolicyUrl())
        trackOpenPrivacyPolicyEvent(sourceScreen)
    }


    // Opens the same terms URL as openSignUpTermsOfService but records no click event.
    fun openSignUpPublisherTermsAndConditions() {
        navigator.navigateToTermsOfService(authenticationConfigurationInteractor.getTermsOfServiceUrl())
    }


    fun openSignUpTermsOfService(sourceScreen: String) {
        navigator.navigateToTermsOfService(authenticationConfigurationInteractor.getTermsOfServiceUrl())
        trackOpenTermsOfServiceEvent(sourceScreen)
    }


    // Runs the local checks first; when one fails, the view has already been told which one, and
    // no request is made. passwordConfirmation is used only for matching and is not sent to
    // doSignUp. accountId, firstName and lastName may be null and are passed through as given.
    fun signUpProcess(
        email: String,
        password: String,
        passwordConfirmation: String,
        optOutMarketing: Boolean,
        accountId: String?,
        firstName: String?,
        lastName: String?
    ) {
        if (validateFields(email, password, passwordConfirmation, firstName, lastName)) {
            showProgress()
            val signUpSubscriber = object : ResultSubscriber<Void>() {
                // Tracking reads the source screen from the contract at completion time, before
                // the view is told of success and loading is hidden.
                override fun onCompleted() {
                    super.onCompleted()
                    authenticationTrackingInteractor.trackSignUpAction(signUpContract.getSourceScreen())
                    handleSuccess()
                    hideProgress()
                }


                // Loading is hidden before the error is classified. Only RetrofitException gets
                // detailed handling; any other throwable is reported as unexpected.
                override fun onError(exception: Throwable) {
                    super.onError(exception)
                    hideProgress()
                    if (exception is RetrofitException)
                        handleRetrofitException(exception)
                    else
                        notifyUnexpectedError()
                }
            }
            addSubscription(
                signUpInteractor.doSignUp(
                    email, password, optOutMarketing, accountId, firstName, lastName
                ).subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribe(signUpSubscriber)
            )
        }
    }


    fun toViewType(authOption: String): Int {
        return authOption.toAuthViewType()
    }


    // For kind 2, the error body is read as ZenithResponseDto. When its c() is non-null, c().a()
    // and c().b() become the internalError and message arguments passed to the contract; otherwise
    // the error is unexpected. A body that cannot be read throws IOException, which is logged and
    // reported as unexpected, and so is every kind other than 1 and 2.
    private fun handleRetrofitException(retrofitException: RetrofitException) {
        val kind = retrofitException.getKind()

        // 1: network failure, 2: HTTP error with a response body
        when (kind) {
            1 -> notifyNetworkError()
            2 -> try {
                val errorResponseDto = retrofitException.getErrorBodyAs(ZenithResponseDto::class.java)

                if (errorResponseDto.c() != null) {
                    notifyAuthenticationFailedError(errorResponseDto.c()!!.a(), errorResponseDto.c()!!.b())
                } else {
                    notifyUnexpectedError()
                }
            } catch (exception: IOException) {
                Log.e(TAG, "onError: " + exception.message, exception)
                notifyUnexpectedError()
            }

            else -> notifyUnexpectedError()
        }
    }


    private fun showProgress() {
        signUpContract.showLoading()
    }


    internal fun hideProgress() {
        signUpContract.hideLoading()
    }


    internal fun handleSuccess() {
        signUpContract.onSuccess()
    }


    internal fun notifyAuthenticationFailedError(internalError: String, message: String) {
        signUpContract.onAuthenticationFailed(internalError, message)
    }


    private fun notifyEmptyFirstName() {
        signUpContract.firstNameEmpty()
    }


    private fun notifyEmptyLastName() {
        signUpContract.lastNameEmpty()
    }


    private fun notifyIncorrectEmail() {
        signUpContract.incorrectEmail()
    }


    private fun notifyIncorrectPasswordLength() {
        signUpContract.incorrectPasswordLength()
    }


    private fun notifyIncorrectPasswordWhiteSpaces() {
        signUpContract.incorrectPasswordWhiteSpaces()
    }


    private fun notifyPasswordMissmatch() {
        signUpContract.passwordsMismatch()
    }


    internal fun notifyNetworkError() {
        signUpContract.onNetworkError()
    }


    internal fun notifyUnexpectedError() {
        signUpContract.onUnexpectedError()
    }


    // The source screen goes under the an_param_source_screen resource id, and the click itself is
    // identified by the privacy-policy string resource.
    private fun trackOpenPrivacyPolicyEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)

        authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_privacy_policy, params)
    }


    // Same parameter layout as the privacy event; only the terms-and-conditions click id differs.
    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, sourceScreen)

        authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_terms_and_conditions, params)
    }


    // Checks run in a fixed order (email, first name, last name, password length, password
    // whitespace, then confirmation match) and stop at the first failure, so the user sees one
    // error at a time. For example, a bad email with mismatched passwords reports only
    // incorrectEmail. A null first or last name skips that check, while an empty string is still
    // passed to the validator.
    private fun validateFields(
        email: String,
        password: String,
        confirmPassword: String,
        firstName: String?,
        lastName: String?
    ): Boolean {
        if (!signUpInteractor.validateEmail(email)) {
            notifyIncorrectEmail()
            return false
        }

        if (firstName != null && !signUpInteractor.validateFirstName(firstName)) {
            notifyEmptyFirstName()
            return false
        }

        if (lastName != null && !signUpInteractor.validateLastName(lastName)) {
            notifyEmptyLastName()
            return false
        }

        if (!signUpInteractor.validatePasswordLength(password)) {
            notifyIncorrectPasswordLength()
            return false
        }

        if (!signUpInteractor.validatePasswordWhiteSpaces(password)) {
            notifyIncorrectPasswordWhiteSpaces()
            return false
        }

        if (!signUpInteractor.matchPasswords(password, confirmPassword)) {
            notifyPasswordMissmatch()
            return false
        }

        return true
    }

    companion object {
        /**
         * Log tag used when the error body cannot be read.
         */
        private val TAG = SignUpPresenter::class.java.simpleName
    }
}
