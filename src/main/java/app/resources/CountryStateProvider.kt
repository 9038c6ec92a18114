/*
 * Supplies country names and codes and US and Canada state names and codes as RxJava Observables,
 * plus single-name lookups by code.
 */
package app.resources

import rx.Observable

/**
 * Country and state names and codes provider.
 */
interface CountryStateProvider {
    fun getCountryNames(): Observable<Array<String>>

    fun getCountryCodes(): Observable<Array<String>>

    fun getCountryCodesAlphaThree(): Observable<Array<String>>

    fun getUsStatesCodes(): Observable<Array<String>>

    fun getUsStatesNames(): Observable<Array<String>>

    fun getCanadaStatesNames(): Observable<Array<String>>

    fun getCanadaStatesCodes(): Observable<Array<String>>

    /**
     * Needs the country code as well as the state code to resolve a state name.
     */
    fun getStateName(countryCode: String, stateCode: String): Observable<String>

    fun getCountryName(countryCode: String): Observable<String>

    fun getCountryCodesFromDevice(): Observable<Array<String>>
}
