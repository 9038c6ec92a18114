/*
 * Declares the Zenith commerce endpoints for Retrofit, each returning a cold RxJava 1 Observable
 * whose request runs on subscription and whose payload sits in a ZenithResponseDto. Payment
 * profiles are added with a POST body, listed per user and deleted by their own id. Orders go to
 * one of three POST endpoints depending on their kind: plain, promo or Google in-app purchase.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.data.remote.GoogleRestoreRequest
import app.remote.dto.BraintreeToken
import app.remote.dto.ExchangeRate
import app.remote.dto.OrderResponse
import app.remote.dto.PaymentProfileBody
import app.remote.dto.UserPaymentProfileDto
import app.remote.request.GoogleIapOrderRequest
import app.remote.request.OrderRequest
import app.remote.request.PromoOrderRequest
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Commerce: orders, payment profiles, Braintree tokens and exchange rates.
 */
interface CommerceApi {

    /**
     * This answers with the stored profile as a UserPaymentProfileDto, the same type that
     * getUserPaymentProfiles lists.
     */
    @POST("commerce/v1/payment-profiles")
    fun addUserPaymentProfile(@Body body: PaymentProfileBody): Observable<ZenithResponseDto<UserPaymentProfileDto>>

    /**
     * The profile is deleted by its own id alone, with no user id in the path. The payload is
     * typed Any.
     */
    @DELETE("commerce/v1/payment-profiles/{paymentProfileId}")
    fun deletePaymentProfile(@Path("paymentProfileId") paymentProfileId: Long): Observable<ZenithResponseDto<Any>>

    @GET("commerce/v1/users/{userId}/payment-profiles")
    fun getUserPaymentProfiles(@Path("userId") userId: Long): Observable<ZenithResponseDto<List<UserPaymentProfileDto>>>

    /**
     * A null paymentTypeId leaves it out of the request.
     */
    @GET("commerce/v1/users/{userId}/braintree-token")
    fun getBraintreeToken(
        @Path("userId") userId: Long,
        @Query("project_id") projectId: Int,
        @Query("payment_handler") paymentHandler: String,
        @Query("payment_type_id") paymentTypeId: String?
    ): Observable<ZenithResponseDto<BraintreeToken>>

    /**
     * Query values follow the parameter order. For example, USD, EUR and 1000 give
     * commerce/v1/exchange?from=USD&to=EUR&amount=1000. amount is an Int, so a fractional amount
     * can't be sent. The answer is a list even for one currency pair.
     */
    @GET("commerce/v1/exchange")
    fun exchangeAmount(
        @Query("from") sourceCurrency: String,
        @Query("to") targetCurrency: String,
        @Query("amount") amount: Int
    ): Observable<ZenithResponseDto<List<ExchangeRate>>>

    /**
     * All three order endpoints answer with OrderResponse, so the same handling can read any of
     * them.
     */
    @POST("commerce/v1/orders")
    fun postOrder(@Body request: OrderRequest): Observable<ZenithResponseDto<OrderResponse>>

    @POST("commerce/v1/orders/promo")
    fun postPromoOrder(@Body request: PromoOrderRequest): Observable<ZenithResponseDto<OrderResponse>>

    @POST("commerce/v1/orders/google-iap")
    fun postGoogleIapOrder(@Body request: GoogleIapOrderRequest): Observable<ZenithResponseDto<OrderResponse>>

    /**
     * This answers with MutableList<Any?>, so its elements carry no model type and may be null.
     */
    @POST("commerce/v1/orders/google-iap/restore")
    fun restoreGooglePurchases(@Body request: GoogleRestoreRequest): Observable<ZenithResponseDto<MutableList<Any?>>>
}
