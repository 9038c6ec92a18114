/*
 * Subscribes to an RxJava 1 Observable with optional callbacks. When onError is left out, errors
 * are logged under the RXError tag, because RxJava 1 throws when an error reaches a subscriber
 * with no error handler.
 */
package app.ui.util

import android.util.Log
import rx.Observable
import rx.Subscription

private const val TAG = "RXError"

private val onNextStub: (Any) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = { Log.e(TAG, "Rx error: $it") }
private val onCompleteStub: () -> Unit = {}

fun <T : Any> Observable<T>.subscribeErrorSafe(
    onNext: ((T) -> Unit) = onNextStub,
    onError: ((Throwable) -> Unit) = onErrorStub,
    onCompleted: () -> Unit = onCompleteStub
): Subscription {
    return subscribe(onNext, onError, onCompleted)
}
