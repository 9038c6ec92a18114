/*
 * Error callback that logs any throwable with its message under the checkout log tag.
 */
package app.issue.presenter

import android.util.Log

internal object PurchaseErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(PurchaseConfirmationLogTag.TAG, error.message, error)
    }
}
