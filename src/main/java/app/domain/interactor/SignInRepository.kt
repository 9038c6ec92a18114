/*
 * Signs in through the injected legacy service and clears the name fields on each result. The uid,
 * timestamp and signature are passed through, followed by three empty strings, and flatMap sends
 * each emission through the mapper.
 */
package app.domain.interactor

import app.remote.dto.AuthResult
import app.service.LegacySignInService
import rx.Observable
import rx.functions.Func1
import javax.inject.Inject

class SignInRepository @Inject constructor(
    private val authenticationApiRepository: LegacySignInService
): SignInModule {

    override fun getObservable(
        uid: String,
        signatureTimestamp: String,
        uidSignature: String
    ): Observable<AuthResult> = authenticationApiRepository.signIn(
        uid,
        signatureTimestamp,
        uidSignature,
        "", "", "")
        .flatMap(clearNamesMapper::call)

    // Blanks the first and last name of the sign-in result before emitting it.
    private object clearNamesMapper : Func1<AuthResult, Observable<AuthResult>> {
        // Sets the fields on the received object in place and re-emits that same instance, so any
        // other holder of it also sees the blank names.
        override fun call(authResult: AuthResult): Observable<AuthResult> {
            authResult.firstName = ""
            authResult.lastName = ""
            return Observable.just(authResult)
        }
    }

}
