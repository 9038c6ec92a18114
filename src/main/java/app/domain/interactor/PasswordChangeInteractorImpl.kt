/*
 * Changes the signed-in user's password and validates candidate passwords. execute reads the
 * stored user, sends its email and both passwords to the account service, converts the result to a
 * user table, stores it, and then tracks a change-password action. The other methods are plain
 * string checks with no service calls.
 */
package app.domain.interactor

import app.data.source.UserDataSource
import app.cydenex.core.validation.PasswordValidator
import app.service.AccountService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.domain.model.mapping.AuthenticationDomainConverter
import rx.Observable

class PasswordChangeInteractorImpl(
    private val authenticationApiRepository: AccountService,
    private val authenticationDatabaseRepository: UserDataSource,
    private val calnovoAnalyticsRepository: Tracker
) :
    app.domain.interactor.PasswordValidator {

    private fun trackingActionChangePassword() {
        calnovoAnalyticsRepository.trackAction(R.string.an_action_change_password)
    }

    /**
     * A null stored user sends an empty email. Tracking runs only after insertUser emits, and each
     * emitted value passes through unchanged.
     */
    override fun execute(oldPassword: String, newPassword: String): Observable<Boolean> {
        return authenticationDatabaseRepository.user.flatMap { user ->
            authenticationApiRepository.changePassword(user?.email
                ?: "", oldPassword, newPassword)
        }
            .flatMap { authResult ->
                val userTable = AuthenticationDomainConverter.convert(authResult)
                authenticationDatabaseRepository.insertUser(userTable)
            }
            .map {
                trackingActionChangePassword()
                it
            }
    }

    override fun matchPasswords(password: String, passwordConfirmation: String): Boolean {
        return password == passwordConfirmation
    }

    /**
     * Delegates to the imported validator with bounds 8 and 30.
     */
    override fun validatePasswordLength(password: String): Boolean {
        return PasswordValidator.validateStringRange(password, 8, 30)
    }

    /**
     * Returns the negation of the imported whitespace check.
     */
    override fun validatePasswordWhiteSpaces(password: String) = !PasswordValidator.validateWhiteSpaces(password)
}
