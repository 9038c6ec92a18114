/*
 * Declares a sign-in that emits a success flag for an account name and password.
 */
package app.domain.interactor

import rx.Observable

interface SignInRepository2 {

    /**
     * User sign in
     */
    fun signIn(accountName: String, password: String): Observable<Boolean>

}
