/*
 * Saves or clears the payment-profile country and state codes in user preferences and returns an
 * Observable that emits true.
 */
package app.domain.interactor

import app.preferences.UserPreferencesStore
import rx.Observable

class PaymentProfileStoreImpl(private val userManagerRepository: UserPreferencesStore) : PaymentProfileStore {

    override  fun storeUserPaymentProfileCountryAndStateCode(countryCode: String?, stateCode: String?): Observable<Boolean> {

        // The write happens when this method is called, not on subscription, so it takes place
        // even if the result is never subscribed to.
        userManagerRepository.savePaymentProfileCountryAndStateCode(countryCode, stateCode)
        return Observable.just(true)
    }

    override fun removeUserPaymentProfileCountryAndStateCode(): Observable<Boolean> {
       userManagerRepository.resetPaymentInfoCountryAndStateCode()
       return Observable.just(true)
    }
}
