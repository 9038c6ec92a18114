/*
 * Turns a payment-profile list into a single RegionCode taken from the first profile. A null or
 * empty list becomes an error, so that a downstream onErrorResumeNext can substitute fallback
 * codes.
 */
package app.domain.interactor

import app.remote.dto.UserPaymentProfileDto
import rx.Observable
import rx.functions.Func1

internal object CountryMatchMapper : Func1<List<UserPaymentProfileDto>?, Observable<RegionCode>> {

    override fun call(paymentProfileDtos: List<UserPaymentProfileDto>?): Observable<RegionCode> {
        val profiles = paymentProfileDtos ?: return Observable.error(Throwable())
        return if (profiles.isNotEmpty()) {
            profiles[0].let {
                Observable.just(
                    RegionCode(countryCode = it.countryCode, provinceCode = it.provinceCode)
                )
            }
        } else {
            Observable.error(Throwable())
        }
    }
}
