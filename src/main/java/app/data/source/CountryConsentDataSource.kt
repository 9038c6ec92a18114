/*
 * Stores per-country consent rules and default currencies and looks each one up by ISO country
 * code; every method returns an RxJava Observable, and the inserts emit a Boolean.
 */
package app.data.source

import app.remote.dto.CountryConsentRequiredDto
import app.remote.dto.CountryCurrency

import rx.Observable

interface CountryConsentDataSource {

    fun insertCountriesConsentRequired(countryConsentRequiredList: List<CountryConsentRequiredDto>)
            : Observable<Boolean>

    fun countryRequiresExplicitConsent(isoCountryCode: String): Observable<Boolean>

    fun insertCountriesDefaultCurrency(getCountryCurrencyList: List<CountryCurrency>)
            : Observable<Boolean>

    fun getDefaultCurrencyForCountry(isoCountryCode: String): Observable<String>
}
