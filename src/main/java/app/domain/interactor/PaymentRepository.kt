/*
 * Extends the payment gateway with order posting for regular, promo and Google in-app orders,
 * entitlement and country-restriction checks, and issue-and-publication lookups. Most members
 * return RxJava Observables, but is3DSecureEnabled answers synchronously and
 * saveLastIssueProfileToPurchaseData returns nothing. The Google payment submission is a suspend
 * function, so callers mix Rx subscription with coroutine calls depending on the member.
 */
package app.domain.interactor

import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.presenter.PurchaseMode
import app.remote.dto.IssueAndPublication
import app.remote.dto.OrderResponse
import app.remote.request.GoogleIapOrderRequest
import app.data.remote.GooglePurchase
import app.remote.request.OrderRequest
import app.remote.request.PromoOrderRequest
import rx.Observable
import java.util.Date

interface PaymentRepository : PaymentGateway {

    fun saveLastIssueProfileToPurchaseData(issueId: Int, publicationProfileId: Int)
    fun postPromoOrder(promoOrder: PromoOrderRequest): Observable<OrderResponse>
    fun verifyEntitlement(issueId: Int): Observable<Boolean>
    fun is3DSecureEnabled(): Boolean
    fun postGoogleIapOrder(googleIapOrder: GoogleIapOrderRequest): Observable<OrderResponse>
    fun postOrder(order: OrderRequest): Observable<OrderResponse>
    /**
     * coupon and purchaseNonce default to null, so a caller can purchase with only a product id
     * and a price id.
     */
    fun makePurchase(productId: Int, priceId: Int, coupon: IssuePrice.Coupon? = null, purchaseNonce: String? = null): Observable<OrderResponse>
    fun getIssueAndPublication(issueId: Int, publicationId: Int, countryCode: String): Observable<IssueAndPublication>
    fun getIssueAndPublicationWithCampaignCode(issueId: Int, publicationId: Int, countryCode: String, campaignCode: String): Observable<IssueAndPublication>
    fun isPublicationForPaymentCountryRestricted(publicationId: Int, countryCode: String): Observable<Boolean>
    /**
     * Unlike the Observable members, this returns the order response directly and must be called
     * from a coroutine; a failure surfaces as a thrown exception rather than an onError signal.
     */
    suspend fun sendGooglePaymentToZenith(
            orderDate: Date,
            googlePurchase: GooglePurchase,
            purchaseMode: PurchaseMode,
            issueDetailView: IssueDetailView
    ): OrderResponse
    fun getDefaultCurrencyForCountry(of: String): Observable<String>
}
