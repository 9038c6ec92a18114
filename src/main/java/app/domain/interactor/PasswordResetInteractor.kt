/*
 * Declares an email reset request plus the auth validation rules; the success-message override
 * defaults to null.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthValidationRules
import rx.Observable

interface PasswordResetInteractor : AuthValidationRules {
    fun execute(email: String): Observable<Void>

    fun overridePasswordSuccessMessage(): Int? = null
}
