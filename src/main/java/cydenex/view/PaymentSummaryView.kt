/*
 * Callbacks the payment summary presenter makes on its screen: loading state, the fetched profile,
 * deletion results with separate network and unexpected errors, and prompts for a deletion
 * confirmation or a subscription alert.
 */
package cydenex.view

import app.payment.model.PaymentProfile

/**
 * What the payment summary presenter asks of its screen.
 */
interface PaymentSummaryView {

    fun showLoading()

    fun hideLoading()

    fun onPaymentProfileReceived(paymentProfile: PaymentProfile?)

    fun showPaymentMethodCallToAction()

    fun onNetworkError()

    fun onUnexpectedError()

    fun onPaymentMethodDeleted()

    fun onDeletePaymentMethodNetworkError()

    fun onDeletePaymentMethodUnexpectedError()

    fun showAutoRenewableSubscriptionAlert()

    fun showDeleteConfirmationDialog()
}
