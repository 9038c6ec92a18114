/*
 * Declares the payment operations shared by payment code: building Google billing parameters for a
 * tier and purchase mode, fetching a Braintree token for a user and country, loading user info and
 * payment profile, and picking the active price. Several results are nullable, so callers must
 * handle a missing value.
 */
package app.domain.interactor

import app.remote.dto.PriceDto
import app.payment.model.PaymentProfile
import com.android.billingclient.api.BillingFlowParams
import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.issue.presenter.PurchaseMode
import rx.Observable

interface PaymentGateway {

    fun getGoogleBillingParams(tier: String, mode: PurchaseMode): BillingFlowParams?
    fun getBrainTreeToken(
            userId: Long, countryCode: String, publicationId: String? = null
    ): Observable<String>

    fun getUserInfo(): Observable<UserTable>
    fun getUserPaymentProfile(userId: Long): Observable<PaymentProfile?>
    fun getActivePrice(prices: List<PriceDto>): PriceDto?
}
