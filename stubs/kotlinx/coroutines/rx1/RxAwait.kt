// Stand-in for kotlinx-coroutines-rx1 (not served here): awaitFirst and awaitSingle on rx.Observable.
package kotlinx.coroutines.rx1

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the first item, then unsubscribes. Throws [NoSuchElementException] when the
 * source completes empty and rethrows its error. Cancelling unsubscribes.
 */
suspend fun <T> Observable<T>.awaitFirst(): T = suspendCancellableCoroutine { cont ->
    val subscriber = object : Subscriber<T>() {
        private var done = false

        override fun onStart() {
            request(1)
        }

        override fun onNext(t: T) {
            if (done) return
            done = true
            unsubscribe()
            cont.resume(t)
        }

        override fun onCompleted() {
            if (done) return
            done = true
            cont.resumeWithException(NoSuchElementException("No value received via onNext for awaitFirst"))
        }

        override fun onError(e: Throwable) {
            if (done) return
            done = true
            cont.resumeWithException(e)
        }
    }
    cont.invokeOnCancellation { subscriber.unsubscribe() }
    subscribe(subscriber)
}

/**
 * Suspends until the source completes with exactly one item. Throws [NoSuchElementException] when
 * it is empty and [IllegalArgumentException] on a second item, and rethrows its error. Cancelling
 * unsubscribes.
 */
suspend fun <T> Observable<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val subscriber = object : Subscriber<T>() {
        private var done = false
        private var seen = false
        private var value: T? = null

        override fun onNext(t: T) {
            if (done) return
            if (seen) {
                done = true
                unsubscribe()
                cont.resumeWithException(IllegalArgumentException("More than one onNext value for awaitSingle"))
                return
            }
            seen = true
            value = t
        }

        override fun onCompleted() {
            if (done) return
            done = true
            if (seen) {
                @Suppress("UNCHECKED_CAST")
                cont.resume(value as T)
            } else {
                cont.resumeWithException(NoSuchElementException("No value received via onNext for awaitSingle"))
            }
        }

        override fun onError(e: Throwable) {
            if (done) return
            done = true
            cont.resumeWithException(e)
        }
    }
    cont.invokeOnCancellation { subscriber.unsubscribe() }
    subscribe(subscriber)
}
