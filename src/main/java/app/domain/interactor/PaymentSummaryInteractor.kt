package app.domain.interactor

import android.util.SparseArray
import app.data.source.UserDataSource
import app.payment.model.PaymentProfile
import app.service.PaymentService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.Observable

/**
 * The payment summary screen's interactor: the user's saved payment profile from the commerce
 * service, and its deletion (tracked with the payment method type).
 */
class PaymentSummaryInteractor(
    private val commerceApiRepository: PaymentService,
    private val authenticationDatabaseRepository: UserDataSource,
    private val calnovoAnalyticsRepository: Tracker
) : PaymentInformationRepository {

    override val userInfo: Observable<UserTable>
        get() = authenticationDatabaseRepository.user

    override fun getUserPaymentProfile(userId: Long): Observable<PaymentProfile> =
        commerceApiRepository.getUserPaymentProfile(userId)
            .retry(3)
            .map(PaymentProfileMapper)
            .map { profiles -> profiles?.firstOrNull() ?: PaymentProfile() }

    /**
     * Deletes the payment profile [userRemoteId]; [paymentToken] is its type, sent with the
     * analytics action once the deletion succeeded.
     */
    override fun deletePaymentInformation(userRemoteId: Long, paymentToken: String): Observable<Boolean> =
        commerceApiRepository.deletePaymentProfile(userRemoteId)
            .doOnNext { deleted ->
                if (deleted) {
                    val params = SparseArray<String>(1)
                    params.put(R.string.an_param_payment_method_type, paymentToken)
                    calnovoAnalyticsRepository.trackAction(R.string.an_action_delete_payment_method, params)
                }
            }
}
