/*
 * Checks that cancelling the coroutine of a pending backend call ends its job with
 * CancellationException.
 */
package com.http.common.gateway.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a backend call's failures reach the caller. */
class ApiCallTest {

    @Test
    fun aCallWhoseScopeIsCancelledEndsCancelledNotAsAnInternalError() = runBlocking {
        val call = launch { executeApiCall { delay(60_000) } }
        // yield lets the child start and suspend in delay before it is cancelled.
        yield()
        call.cancel()
        call.join()
        var failure: Throwable? = null
        // On a job already complete, invokeOnCompletion runs the handler at once with the final
        // cause.
        call.invokeOnCompletion { failure = it }
        assertTrue(failure.toString(), failure is CancellationException)
    }
}
