/*
 * Adapts a Kotlin lambda to Runnable, the form ViewPropertyAnimator start and end actions take.
 */
package app.ui.util2

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() = function()
}
