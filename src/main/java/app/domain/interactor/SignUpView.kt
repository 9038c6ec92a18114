/*
 * Defines the sign-up contract: the sign-up call, the consent check and optional text overrides.
 * It adds default checks for matching passwords and non-blank names on top of AuthValidationRules.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthValidationRules
import rx.Observable

interface SignUpView : AuthValidationRules {

    fun doSignUp(email: String, password: String, optOutMarketing: Boolean, accountId: String?, firstName: String?, lastName: String?): Observable<Void>

    fun currentCydenexRequiresExplicitConsent(): Observable<Boolean>

    fun overrideOptInText(): Int?

    fun overrideLegalText(): Int?

    fun matchPasswords(password: String, passwordConfirmation: String): Boolean = password == passwordConfirmation

    /**
     * Leading and trailing whitespace is trimmed first, so an input of only spaces fails.
     */
    fun validateFirstName(firstName: String): Boolean {
        return firstName.trim().isNotEmpty()
    }

    fun validateLastName(lastName: String): Boolean {
        return lastName.trim().isNotEmpty()
    }
}
