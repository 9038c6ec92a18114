/*
 * Declares saving or overriding the country and state matched to a payment profile, each emitting
 * a Boolean.
 */
package app.domain.interactor

import rx.Observable

interface PaymentProfileCountryMatcher {
    fun savePaymentProfileMatchedCountry(countryCode: String, stateCode: String?): Observable<Boolean>
    fun overridePaymentProfileMatchedCountry(countryCode: String, stateCode: String?): Observable<Boolean>
}
