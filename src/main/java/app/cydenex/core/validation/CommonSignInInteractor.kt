package app.cydenex.core.validation

import app.remote.dto.AuthResult
import rx.Observable

/**
 * The steps every sign-in shares once the account is known, whatever the sign-in method: the
 * user is stored and becomes the signed-in user of the app, the reader SDK and analytics.
 */
interface CommonSignInInteractor {

    /**
     * Runs the common steps after [signInObservable] emits the signed-in account. [signInType] is
     * the analytics label of the sign-in method. Emits true once the user is signed in.
     */
    fun decorateSignInObservable(signInObservable: Observable<AuthResult>, signInType: String): Observable<Boolean>
}
