/*
 * Wraps an untyped three-argument Kotlin lambda as an RxJava Func3, passing the arguments through
 * in order.
 */
package app.domain.interactor

import rx.functions.Func3

internal class Func3Adapter(private val function: (Any?, Any?, Any?) -> Any?) : Func3<Any?, Any?, Any?, Any?> {
    override fun call(args1: Any?, args2: Any?, args3: Any?): Any? = function(args1, args2, args3)
}
