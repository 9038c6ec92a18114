/*
 * Wraps an untyped Kotlin one-argument lambda as an RxJava Func1, forwarding each call unchanged.
 */
package app.domain.interactor

import rx.functions.Func1

internal class Func1Adapter(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(args: Any?): Any? = function(args)
}
