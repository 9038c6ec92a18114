package app.coroutines

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs suspending work on the IO dispatcher and hands its result, or its failure as a
 * CalnovoException, to callbacks on the main dispatcher. Every call returns a CancellableTask;
 * cancelling it runs onCancellationWork (when given) and skips the callbacks.
 *
 * The overloads differ only in the names callers give their arguments. Only the first one takes
 * its arguments by position; the others begin with their dispatchers, so a positional call always
 * lands on the first.
 */
object CoroutineLauncher {

    @JvmName("launchBlock")
    fun <T> launch(
        block: suspend () -> T,
        onCancellationWork: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null,
        dispatchers: CoroutineDispatchers = CoroutineDispatchers()
    ): CancellableTask = start(block, onCancellationWork, onSuccess, onError, dispatchers)

    @JvmName("launchUpstream")
    fun <T> launch(
        upstream: suspend () -> T,
        success: ((T) -> Unit)? = null,
        error: ((CalnovoException) -> Unit)? = null,
        coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers()
    ): CancellableTask = start(upstream, null, success, error, coroutineDispatchers)

    @JvmName("launchAction")
    fun <T> launch(
        dispatchers: CoroutineDispatchers,
        action: suspend () -> T,
        onSuccess: ((T) -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask = start(action, null, onSuccess, onError, dispatchers)

    @JvmName("launchRun")
    fun <T> launch(
        coroutineDispatchers: CoroutineDispatchers,
        run: suspend () -> T,
        onCancellationWork: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: (CalnovoException) -> Unit
    ): CancellableTask = start(run, onCancellationWork, onSuccess, onError, coroutineDispatchers)

    @JvmName("launchRunOrFail")
    fun <T> launch(
        coroutineDispatchers: CoroutineDispatchers,
        run: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFail: (CalnovoException) -> Unit
    ): CancellableTask = start(run, null, onSuccess, onFail, coroutineDispatchers)

    @JvmName("launchTask")
    fun <T> launch(
        dispatchers: CoroutineDispatchers,
        task: suspend () -> T,
        onSuccess: ((T) -> Unit)? = null,
        onError: (CalnovoException) -> Unit
    ): CancellableTask = start(task, null, onSuccess, onError, dispatchers)

    @JvmName("launchCoroutine")
    fun <T> launch(
        coroutinesDispatchers: CoroutineDispatchers,
        onSuccess: ((T) -> Unit)?,
        onError: ((CalnovoException) -> Unit)?,
        coroutine: suspend () -> T
    ): CancellableTask = start(coroutine, null, onSuccess, onError, coroutinesDispatchers)

    @JvmName("launchSuspendableAction")
    fun <T> launch(
        dispatchers: CoroutineDispatchers,
        onSuspendableAction: suspend () -> T
    ): CancellableTask = start(onSuspendableAction, null, null, null, dispatchers)

    /**
     * Fire and forget on the default dispatchers.
     */
    @JvmName("launchDefault")
    fun <T> launch(block: suspend () -> T): CancellableTask =
        start(block, null, null, null, CoroutineDispatchers())

    internal fun <T> start(
        block: suspend () -> T,
        onCancellationWork: (() -> Unit)?,
        onSuccess: ((T) -> Unit)?,
        onError: ((CalnovoException) -> Unit)?,
        dispatchers: CoroutineDispatchers
    ): CancellableTask {
        val job = CoroutineScope(dispatchers.main).launch {
            try {
                val result = withContext(dispatchers.io) { block() }
                onSuccess?.invoke(result)
            } catch (cancellation: CancellationException) {
                onCancellationWork?.invoke()
                throw cancellation
            } catch (throwable: Throwable) {
                onError?.invoke(throwable.toCalnovoException())
            }
        }
        return CancellableTask(job)
    }

    /**
     * Calnovo errors, RetrofitException included, pass unchanged; anything else becomes an
     * InternalError that keeps it as cause.
     */
    private fun Throwable.toCalnovoException(): CalnovoException =
        this as? CalnovoException ?: CalnovoErrorType.InternalError(message ?: toString(), this)
}
