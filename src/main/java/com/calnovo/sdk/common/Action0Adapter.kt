/*
 * Wraps a Kotlin no-argument lambda as an RxJava 1 Action0.
 */
package com.calnovo.sdk.common

import rx.functions.Action0

internal class Action0Adapter(private val function: () -> Unit) : Action0 {

    override fun call() {
        function.invoke()
    }

}
