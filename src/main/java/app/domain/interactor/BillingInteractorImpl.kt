/*
 * Payment-side interactor built on the shared commerce repository. The payment service, user
 * source and retry count go to the base class, and deleting a payment profile is reported to the
 * tracker.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.source.UserDataSource
import app.issue.presenter.PurchaseMode
import app.remote.dto.PriceDto
import app.service.PaymentService
import app.tracking.api.Tracker
import com.android.billingclient.api.BillingFlowParams
import com.audiencemedia.app5860.R
import rx.Observable

class BillingInteractorImpl(commerceApiRepository: PaymentService,
                            authenticationDatabaseRepository: UserDataSource,
                            private val calnovoAnalyticsRepository: Tracker,
                            retries: Int) : BaseCommerceRepository(commerceApiRepository, authenticationDatabaseRepository, retries), BillingInteractor {
    override fun getGoogleBillingParams(sku: String, purchaseMode: PurchaseMode): BillingFlowParams {
        TODO("not implemented")
    }

    override fun getActivePrice(prices: List<PriceDto>): PriceDto {
        TODO("not implemented")
    }

    /**
     * Emits the service's Boolean as is. The delete event, carrying paymentProfileType, is sent
     * only when it is true, so a false result emits false without tracking.
     */
    override fun deletePaymentInformation(paymentId: Long, paymentProfileType: String): Observable<Boolean> =
            commerceApiRepository.deletePaymentProfile(paymentId).flatMap {
                deleted ->
                Observable.just(deleted).apply {
                    if (deleted) {
                        calnovoAnalyticsRepository.trackAction(R.string.an_action_delete_payment_method,
                                SparseArray<String>(1).apply {
                                    put(R.string.an_param_payment_method_type, paymentProfileType)
                                })
                    }
                }
            }
    }
