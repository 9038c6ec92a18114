/*
 * Handles password-reset requests. execute sends the email to AccountService and completes without
 * emitting any item. The validation and success-message overrides defer to the interface defaults.
 * The auth-option list and the text map are both empty.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthEvent
import app.service.AccountService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import rx.Observable

class ForgotPasswordInteractor(
    private val authenticationApiRepository: AccountService,
    private val calnovoAnalyticsRepository: Tracker
) : PasswordResetInteractor {

    override fun getProperAuthOptions(): List<Int> = listOf()

    override fun overridePasswordSuccessMessage(): Int? = super.overridePasswordSuccessMessage()

    override fun overrideTexts(): Map<AuthEvent, Int> {
        return emptyMap()
    }

    override fun validateEmail(email: String): Boolean {
        return super.validateEmail(email)
    }

    override fun validateEmailLength(email: String): Boolean {
        return super.validateEmailLength(email)
    }

    override fun validatePasswordLength(password: String): Boolean {
        return super.validatePasswordLength(password)
    }

    override fun validatePasswordWhiteSpaces(password: String): Boolean {
        return super.validatePasswordWhiteSpaces(password)
    }

    override fun execute(email: String): Observable<Void> =
        authenticationApiRepository.forgotPassword(email).flatMap {
            // Tracking runs only if forgotPassword emits at least one item, so an error or an
            // empty stream records nothing.
            calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
            // Returning empty means subscribers see only completion or an error, never a value.
            Observable.empty()
        }
}
