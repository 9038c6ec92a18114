/*
 * Declares a sign-in by email, password and filter that emits the authentication result as an
 * Observable.
 */
package app.domain.interactor

import app.remote.dto.AuthResult
import rx.Observable

interface SignInModule {
    fun getObservable(email: String, password: String, filter: String): Observable<AuthResult>
}
