package app.domain.interactor

import rx.Observable

interface CountryCurrencyProvider {

    /**
     * A null countryCode falls back to the stored cydenex locale.
     */
    fun getCountryCode(countryCode: String? = null): String
    fun getCurrencyCode(cydenexCurrencyCode: String): Observable<String>
    fun getAssociatedCountryCurrencyObservable(countryCode: String, currencyCode: String): Observable<String>
}
