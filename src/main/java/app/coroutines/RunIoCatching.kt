package app.coroutines

/**
 * Runs [block] on the io dispatcher without waiting for it. A failure of the block is caught and
 * dropped, so fire-and-forget work such as tracking never reaches the caller.
 */
fun <T> runIoCatching(
    block: suspend () -> T,
    coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers()
): CancellableTask = CoroutineLauncher.start(block, null, null, null, coroutineDispatchers)
