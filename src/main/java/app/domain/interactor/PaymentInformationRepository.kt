/*
 * Extends PaymentInteractor with deleting a user's stored payment information by token.
 */
package app.domain.interactor

import rx.Observable

interface PaymentInformationRepository : PaymentInteractor {
    fun deletePaymentInformation(userRemoteId: Long, paymentToken: String): Observable<Boolean>
}
