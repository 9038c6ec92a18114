package cydenex.view

import reader.presenter.Presenter

/**
 * What the payment summary screen asks of its presenter.
 */
interface PaymentSummaryContract : Presenter {

    fun fetchUserPaymentProfile()

    fun fetchAutoRenewableSubscriptions()

    fun deletePaymentMethod(paymentProfileId: Long, paymentProfileType: String)

    /**
     * Opens the payment information form for a result; [profileIndex] is the analytics action
     * (add or edit) the form reports.
     */
    fun navigateToUpdatePaymentInfo(profileIndex: Int, sourceScreen: String)
}
