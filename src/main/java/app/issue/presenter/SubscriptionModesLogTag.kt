/*
 * Log tag for subscription-mode dialog code, taken from its presenter's simple class name.
 */
package app.issue.presenter

internal object SubscriptionModesLogTag {
    val TAG: String = SubscriptionModesDialogPresenter::class.java.simpleName
}
