/*
 * Contract for starting sign-in and mapping an access token to a sign-in result.
 */
package app.domain.interactor

import rx.Observable

interface Authenticator {
    fun authenticate()
    fun getObservable(signInType: Int, requestCode: Int, accessToken: String): Observable<Boolean>
}
