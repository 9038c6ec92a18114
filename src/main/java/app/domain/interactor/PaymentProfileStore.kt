/*
 * Declares reactive saving and clearing of the payment profile's country and state codes.
 */
package app.domain.interactor

import rx.Observable

interface PaymentProfileStore {

    fun storeUserPaymentProfileCountryAndStateCode(
        countryCode: String?,
        stateCode: String?
    ): Observable<Boolean>

    fun removeUserPaymentProfileCountryAndStateCode(): Observable<Boolean>
}
