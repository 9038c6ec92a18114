package app.client.base.core.domain.util.v4

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.functions.Func1

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting retryDelayMillis before each
 * attempt. After the last retry the error reaches the subscriber unchanged.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelayMillis: Long
) : Func1<Observable<out Throwable>, Observable<*>> {

    override fun call(attempts: Observable<out Throwable>): Observable<*> {
        var retryCount = 0
        return attempts.flatMap { throwable ->
            if (++retryCount <= maxRetries) {
                Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Any>(throwable)
            }
        }
    }
}
