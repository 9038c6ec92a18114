package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Wrapper for the IO, Default and Main dispatchers.
 *
 * @property main the dispatcher for UI calls.
 * @property default the default dispatcher.
 * @property io the dispatcher to call IO operations.
 */
data class CoroutineDispatchers(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Prints the three dispatchers under a fixed prefix instead of the class name a data class
     * would generate.
     */
    override fun toString(): String =
        "CalnovoCoroutineDispatchers(main=$main, default=$default, io=$io)"
}
