/*
 * One sign-in call that emits an AuthResult through an RxJava 1 Observable.
 */
package app.service

import app.remote.dto.AuthResult
import rx.Observable

interface AccountSignInService {
    fun signIn(cydenexId: Int, timeStamp: Int, emailAccount : Int, language : String ) : Observable<AuthResult>
}
