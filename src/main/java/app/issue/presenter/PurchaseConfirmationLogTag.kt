/*
 * Log tag for checkout code, taken from the checkout presenter's simple class name.
 */
package app.issue.presenter

import app.issue.presenter.PurchaseCheckoutPresenter as PurchaseConfirmationPresenter

internal object PurchaseConfirmationLogTag {
    val TAG: String = PurchaseConfirmationPresenter::class.java.simpleName
}
