/*
 * Passes a true result on as a one-item Observable and turns false into a CheckoutExpiredException
 * error, so a flatMap stops there.
 */
package app.mylibrary.presenter

import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import rx.Observable
import rx.functions.Func1

internal object CheckoutExpiredChecker : Func1<Boolean, Observable<Boolean>> {
    override fun call(it: Boolean): Observable<Boolean> {
        return if (it) Observable.just(it) else Observable.error(CheckoutExpiredException.checkoutExpiredException())
    }
}
