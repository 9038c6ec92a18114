/*
 * Sends payment-profile, token, exchange-rate, order and restore calls to the commerce API,
 * wrapping most of them in validate(). Order and restore methods first overwrite the request's
 * source project, and for restore also its source application, with this repository's constructor
 * values. Because those fields are set on the caller's own object, the caller sees the change
 * after the call.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.request.GoogleIapOrderRequest
import app.data.remote.GoogleRestoreRequest
import app.remote.request.OrderRequest
import app.remote.request.PromoOrderRequest
import app.remote.dto.BraintreeToken
import app.remote.dto.ExchangeRate
import app.remote.dto.OrderResponse
import app.remote.dto.PaymentProfileBody
import app.remote.dto.UserPaymentProfileDto
import app.service.PaymentService
import app.zenith.validate
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import rx.Observable
import rx.functions.Func1

class CommerceRepository(
  retrofitAdapter: RetrofitAdapter,
  private val projectId: Int,
  private val applicationId: Int
) : PaymentService {

  private val commerceApi = retrofitAdapter.getCommerceService()

  /**
   * Reads only the DTO's status flag, so deletion skips validate() and a failed deletion can
   * arrive as false instead of as an error.
   */
  private object DeletionStatusMapper : Func1<ZenithResponseDto<Any>, Boolean> {

    override fun call(dto: ZenithResponseDto<Any>) = dto.status
  }

  override fun addUserPaymentProfile(bodyDto: PaymentProfileBody):
      Observable<UserPaymentProfileDto> = commerceApi.addUserPaymentProfile(bodyDto).validate()

  override fun deletePaymentProfile(fileId: Long): rx.Observable<Boolean> = commerceApi.deletePaymentProfile(fileId)
      .map(DeletionStatusMapper)

  /**
   * The projectId parameter shadows the constructor field, so the caller's value is sent, not the
   * repository's.
   */
  override fun getBraintreeToken(
    userId: Long,
    projectId: Int,
    paymentHandler: String,
    paymentTypeId: String?
  ): Observable<BraintreeToken> = commerceApi
      .getBraintreeToken(userId, projectId, paymentHandler, paymentTypeId)
      .validate()
      .retry(3)

  override fun getExchangedRate(targetCurrency: String):
      Observable<List<ExchangeRate>> = commerceApi
      .exchangeAmount("USD", targetCurrency, 1).validate()

  override fun getUserPaymentProfile(userId: Long):
      Observable<List<UserPaymentProfileDto>> = commerceApi.getUserPaymentProfiles(userId).validate()

  override fun postGoogleIapOrder(orderRequestDto: GoogleIapOrderRequest): Observable<OrderResponse> {
    orderRequestDto.apply {
      sourceProjectId = this@CommerceRepository.projectId
    }

    return commerceApi.postGoogleIapOrder(orderRequestDto).validate()
  }

  override fun postOrder(orderRequestDto: OrderRequest): rx.Observable<OrderResponse> {
    // This overwrites any sourceProjectId the caller set, and the change remains on the caller's
    // object.
    orderRequestDto.sourceProjectId = this@CommerceRepository.projectId

    return commerceApi.postOrder(orderRequestDto).validate()
  }

  override fun postPromoOrder(orderRequestDto: PromoOrderRequest): rx.Observable<OrderResponse> {
    orderRequestDto.sourceProjectId = this@CommerceRepository.projectId

    return commerceApi.postPromoOrder(orderRequestDto).validate()
  }

  override fun restoreGooglePurchases(googleRestorePurchasesDto: GoogleRestoreRequest):
      rx.Observable<MutableList<Any?>> {

    // apply sets both IDs on the caller's request and returns that same object, which let then
    // sends.
    return googleRestorePurchasesDto.apply {
      sourceProjectId = this@CommerceRepository.projectId
      sourceApplicationId = this@CommerceRepository.applicationId
    }.let {
      commerceApi.restoreGooglePurchases(it).validate()
    }
  }
}
