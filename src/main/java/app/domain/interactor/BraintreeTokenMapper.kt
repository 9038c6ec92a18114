/*
 * Maps a token DTO to its token string inside an RxJava map call.
 */
package app.domain.interactor

import app.remote.dto.BraintreeToken
import rx.functions.Func1

internal object BraintreeTokenMapper : Func1<BraintreeToken, String> {

    override fun call(braintreeToken: BraintreeToken): String {
        return braintreeToken.token
    }
}
