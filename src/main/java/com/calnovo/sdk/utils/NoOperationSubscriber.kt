package com.calnovo.sdk.utils

import rx.Subscriber

/**
 * Subscriber that ignores every signal; subclasses override only what they need.
 */
open class NoOperationSubscriber<T> : Subscriber<T>() {

    override fun onCompleted() {
        // nothing to do
    }

    override fun onError(e: Throwable) {
        // nothing to do
    }

    override fun onNext(t: T) {
        // nothing to do
    }
}
