/*
 * Adds a user payment profile through the commerce service handed to BaseCommerceRepository. It
 * then logs an analytics action naming the payment method. Finally it overrides the matched
 * country with the profile's own codes before emitting a mapped result. The billing-params and
 * active-price lookups return null unconditionally.
 */
package app.domain.interactor

import android.util.SparseArray
import com.android.billingclient.api.BillingFlowParams
import com.audiencemedia.app5860.R
import app.data.source.UserDataSource
import app.issue.presenter.PurchaseMode
import app.remote.dto.PaymentProfileBody
import app.remote.dto.PriceDto
import app.remote.dto.UserPaymentProfileDto
import app.service.PaymentService
import app.tracking.api.Tracker
import rx.Observable

class PaymentProfileRepository(
    commerceApiRepository: PaymentService,
    authenticationDatabaseRepository: UserDataSource,
    private val calnovoAnalyticsRepository: Tracker,
    private val paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
    cacheDuration: Int
) : BaseCommerceRepository(commerceApiRepository, authenticationDatabaseRepository, cacheDuration),
    PaymentProfileInteractor2 {

    override fun getGoogleBillingParams(sku: String, purchaseMode: PurchaseMode): BillingFlowParams? {
        return null
    }

    override fun getActivePrice(prices: List<PriceDto>): PriceDto? {
        return null
    }

    /**
     * Records the action with the method and source screen as parameters, synchronously, then
     * re-emits the same profile so the call can sit inside flatMap.
     */
    private fun trackActionPaymentMethod(userPaymentProfileDto: UserPaymentProfileDto, action: Int, source: String): Observable<UserPaymentProfileDto> {
        val paymentMethod = userPaymentProfileDto.type ?: userPaymentProfileDto.provider
        // The capacity of 1 is only a starting size; SparseArray grows as further keys are added.
        val hashSet = SparseArray<String>(1)
        hashSet.put(R.string.an_param_payment_method_type, paymentMethod)
        hashSet.put(R.string.an_param_payment_method_type, paymentMethod)
        hashSet.put(R.string.an_param_source_screen, source)
        calnovoAnalyticsRepository.trackAction(action, hashSet)
        return Observable.just(userPaymentProfileDto)
    }

    override fun addPaymentProfile(bodyDto: PaymentProfileBody, paymentProfileAction: Int, sourceScreen: String): Observable<UserPaymentProfileDto> {
        return commerceApiRepository.addUserPaymentProfile(bodyDto)
            .flatMap { paymentProfileDto ->
                trackActionPaymentMethod(paymentProfileDto, paymentProfileAction, sourceScreen)
            }
            .flatMap { paymentProfileDto ->
                // A profile without a country code is treated as a failure
                return@flatMap if (paymentProfileDto != null && paymentProfileDto.countryCode != null)
                    // The override's Boolean result feeds a PaymentProfileMapper built around the
                    // added profile. An error from country matching ends the whole stream.
                    paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(
                        paymentProfileDto.countryCode,
                        paymentProfileDto.provinceCode
                    ).map(PaymentProfileMapper(paymentProfileDto))
                else {
                    Observable.error(Throwable())
                }
            }
    }
}
