/*
 * Declares saving country and state to the payment profile for a publication.
 */
package app.domain.interactor

import rx.Observable

interface PaymentProfileInteractor {

    fun saveCountryAndStateToUserPaymentProfile(publicationId: Long): Observable<Boolean>

}
