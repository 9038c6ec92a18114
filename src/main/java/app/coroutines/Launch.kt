@file:JvmName("Launch")

package app.coroutines

import com.calnovo.common.domain.exception.CalnovoException

/**
 * Top-level forms of CoroutineLauncher.launch, under the argument names their callers use. Only
 * the first takes its arguments by position.
 */
@JvmName("launchBlock")
fun <T> launch(
    block: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((CalnovoException) -> Unit)? = null,
    dispatchers: CoroutineDispatchers = CoroutineDispatchers()
): CancellableTask = CoroutineLauncher.start(block, null, onSuccess, onError, dispatchers)

@JvmName("launchWithCoroutineDispatchers")
fun <T> launch(
    block: suspend () -> T,
    coroutineDispatchers: CoroutineDispatchers
): CancellableTask = CoroutineLauncher.start(block, null, null, null, coroutineDispatchers)

@JvmName("launchWork")
fun <T> launch(
    dispatchers: CoroutineDispatchers,
    work: suspend () -> T,
    onSuccess: (T) -> Unit
): CancellableTask = CoroutineLauncher.start(work, null, onSuccess, null, dispatchers)

/**
 * complete receives the result of block, error its failure.
 */
@JvmName("launchComplete")
fun <T> launch(
    dispatchers: CoroutineDispatchers,
    block: suspend () -> T,
    complete: (T) -> Unit,
    error: ((CalnovoException) -> Unit)? = null
): CancellableTask = CoroutineLauncher.start(block, null, complete, error, dispatchers)
