/*
 * Email sign-in and sign-up both emit an AppAccount through an RxJava 1 Observable, and the
 * password reset request emits Any.
 */
package app.service

import app.gigya.account.AppAccount
import rx.Observable

interface AuthService {

    fun signIn(
        email: String,
        password: String
    ): Observable<AppAccount>

    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        withOptIn: Boolean
    ): Observable<AppAccount>

    fun forgotPassword(emailAddress: String): Observable<Any>
}
