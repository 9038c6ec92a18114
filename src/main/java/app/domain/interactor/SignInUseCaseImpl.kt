/*
 * Implements email and password sign-in. Its checks reuse the interface's default implementations,
 * and the auth options come from the auth configuration. execute wraps the account service sign-in
 * in the shared sign-in decoration and retries on network errors. No text overrides are supplied,
 * since overrideTexts returns an empty map.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthEvent
import app.cydenex.core.validation.CommonSignInInteractor
import app.service.AccountService
import app.ui.util.isNetworkError
import rx.Observable

class SignInUseCaseImpl(
    private val authenticationApiRepository: AccountService,
    private val authenticationConfigurationInteractor: AuthConfig,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val analyticsSignInType: String
) : SignInUseCase {
    /**
     * Each validator calls the SignInUseCase default body unchanged.
     */
    override fun validateEmail(email: String) = super.validateEmail(email)

    override fun validatePasswordLength(password: String) = super.validatePasswordLength(password)

    override fun validateEmailLength(email: String) = super.validateEmailLength(email)

    override fun validatePasswordWhiteSpaces(password: String) = super.validatePasswordWhiteSpaces(password)

    /**
     * Returns the auth configuration's sign-up view type as the auth options.
     */
    override fun getProperAuthOptions() = authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()

    override fun overrideTexts(): Map<AuthEvent, Int> = emptyMap()

    override fun execute(email: String, password: String): Observable<Boolean> {
        // The decorated chain is resubscribed up to three times after a network error. Any
        // other error, and the fourth consecutive network error, reaches the caller.
        return commonSignInInteractor
            .decorateSignInObservable(authenticationApiRepository.signIn(email, password), analyticsSignInType)
            .retry { attempt, error -> attempt <= 3 && error.isNetworkError() }
    }
}
