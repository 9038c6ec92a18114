/*
 * Subscribes to RxJava 1 observables with Kotlin lambdas, and each callback left unset falls back
 * to a stub.
 */
package com.calnovo.sdk.common

import android.util.Log
import rx.Observable
import rx.Subscription

private val onNextStub: (Any) -> Unit = { }

private val onErrorStub: (Throwable) -> Unit = { Log.e(TAG, "Rx error: $it") }

private val onCompleteStub: () -> Unit = { }

/**
 * Always passing onError, even the logging default, keeps RxJava 1 from throwing
 * OnErrorNotImplementedException.
 */
fun <T : Any> Observable<T>.subscribeErrorSafe(
        onNext: (T) -> Unit = onNextStub,
        onError: (Throwable) -> Unit = onErrorStub,
        onCompleted: () -> Unit = onCompleteStub
): Subscription = this.subscribe(Action1Adapter(onNext), Action1Adapter(onError), Action0Adapter(onCompleted))

private const val TAG = "RXError"
