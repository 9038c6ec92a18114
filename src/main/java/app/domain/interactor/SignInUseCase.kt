/*
 * Email and password sign-in returning an Observable, with inherited validation rules.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthValidationRules
import rx.Observable

interface SignInUseCase : AuthValidationRules {
    fun execute(email: String, password: String): Observable<Boolean>
}
