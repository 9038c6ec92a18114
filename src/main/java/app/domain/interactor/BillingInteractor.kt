package app.domain.interactor

import rx.Observable

/**
 * Payment-method upkeep on top of the commerce backend.
 */
interface BillingInteractor : PaymentGateway {
    /**
     * Deletes the stored payment profile; emits whether the backend deleted it.
     */
    fun deletePaymentInformation(paymentId: Long, paymentProfileType: String): Observable<Boolean>
}
