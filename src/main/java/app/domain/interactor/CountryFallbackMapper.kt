/*
 * Recovers from any error by ignoring it and emitting one RegionCode built from the country and
 * province codes given at construction.
 */
package app.domain.interactor

import rx.Observable
import rx.functions.Func1

internal class CountryFallbackMapper(
    private val countryCode: String,
    private val provinceCode: String?
) : Func1<Throwable, Observable<RegionCode>> {
    override fun call(throwable: Throwable): Observable<RegionCode> {
        return Observable.just(RegionCode(countryCode, provinceCode))
    }
}
