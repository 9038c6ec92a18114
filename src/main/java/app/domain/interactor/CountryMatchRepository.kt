/*
 * Resolves the region for a user's payment profile and stores it. The catalog service is asked
 * about the country, and its first matching profile supplies the codes. On any error the caller's
 * own codes are used instead, and the result goes to PaymentProfileStore. The save path runs this
 * only while UserPreferencesStore reports no match yet, and then sets that flag.
 */
package app.domain.interactor

import app.preferences.UserPreferencesStore
import app.service.CatalogService
import rx.Observable

class CountryMatchRepository(
    private val newsstandsApiRepository: CatalogService,
    private val paymentInfoStorageInteractor: PaymentProfileStore,
    private val userManagerRepository: UserPreferencesStore
) : PaymentProfileCountryMatcher {

    override fun overridePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?): Observable<Boolean> =
        newsstandsApiRepository.checkMatchCountry(countryCode)
            .flatMap(CountryMatchMapper)
            // On any failure, the given country and province codes are stored instead
            .onErrorResumeNext(CountryFallbackMapper(countryCode, provinceCode))
            .flatMap { regionCode ->
                paymentInfoStorageInteractor.storeUserPaymentProfileCountryAndStateCode(
                    regionCode.countryCode,
                    regionCode.provinceCode
                )
            }

    override fun savePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?): Observable<Boolean> {
        // An empty country code or an already-matched user skips the lookup entirely and reports
        // true.
        return if (countryCode.isNotEmpty() && !userManagerRepository.isPaymentProfileCountryMatched()) {
            // The stored Boolean is discarded: once the flag is set, the stream emits true even if
            // storage returned false. A storage error still propagates.
            overridePaymentProfileMatchedCountry(countryCode, provinceCode)
                .map { userManagerRepository.setPaymentProfileCountryMatched() }
                .map(AlwaysTrueMapper)
        } else {
            Observable.just(true)
        }
    }
}
