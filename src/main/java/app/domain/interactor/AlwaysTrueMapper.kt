/*
 * Maps any value, including null, to true and discards the input.
 */
package app.domain.interactor

import rx.functions.Func1

internal object AlwaysTrueMapper : Func1<Unit?, Boolean> {
    override fun call(t: Unit?): Boolean {
        return true
    }
}
