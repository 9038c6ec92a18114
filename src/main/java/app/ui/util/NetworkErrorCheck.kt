@file:JvmName("NetworkErrorCheck")

package app.ui.util

/**
 * The call form of [Throwable.isNetworkError] that presenters use: isNetworkError(error).
 */
fun isNetworkError(throwable: Throwable): Boolean = throwable.isNetworkError()
