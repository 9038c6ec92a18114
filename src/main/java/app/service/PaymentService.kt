/*
 * Declares payment calls. They fetch a Braintree token, post orders from three request types,
 * restore Google purchases, list, add and delete a user's payment profiles, and fetch exchange
 * rates. Each call returns an RxJava 1 Observable, and all three order posts emit an
 * OrderResponse.
 */
package app.service

import app.remote.request.GoogleIapOrderRequest
import app.data.remote.GoogleRestoreRequest
import app.remote.request.OrderRequest
import app.remote.request.PromoOrderRequest
import app.remote.dto.BraintreeToken
import app.remote.dto.ExchangeRate
import app.remote.dto.OrderResponse
import app.remote.dto.PaymentProfileBody
import app.remote.dto.UserPaymentProfileDto
import rx.Observable

interface PaymentService {
    /**
     * cydenexId is a Long here, while most other services take an Int.
     */
    fun getBraintreeToken(
        cydenexId: Long,
        timeStamp: Int,
        platform: String,
        environment: String?
    ): Observable<BraintreeToken>

    fun postOrder(orderRequest: OrderRequest): Observable<OrderResponse>
    fun getUserPaymentProfile(userId: Long): Observable<List<UserPaymentProfileDto>>
    fun addUserPaymentProfile(paymentProfile: PaymentProfileBody): Observable<UserPaymentProfileDto>
    fun getExchangedRate(currencyCode: String): Observable<List<ExchangeRate>>
    fun deletePaymentProfile(userPaymentProfileId: Long): Observable<Boolean>
    fun postPromoOrder(promoOrderRequest: PromoOrderRequest): Observable<OrderResponse>
    fun postGoogleIapOrder(orderRequest: GoogleIapOrderRequest): Observable<OrderResponse>
    /**
     * Restored purchases come back as a MutableList of nullable Any, so callers must cast and
     * null-check each element.
     */
    fun restoreGooglePurchases(googleRestoreRequest: GoogleRestoreRequest) : Observable<MutableList<Any?>>

}
