/*
 * Declares three overloads for reporting a throwable with a message and optional codes or text.
 */
package app.domain.interactor

interface ErrorReporter {
    fun sendError(exception: Throwable, message: String)
    fun sendError(exception: Throwable, message: String, errorCode: Int, subErrorCode: Int)
    fun sendError(exception: Throwable, message: String?, errorMessage: String?)
}
