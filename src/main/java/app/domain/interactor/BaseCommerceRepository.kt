/*
 * Provides the payment operations that concrete repositories share. Token requests go to the
 * payment service together with the project id given at construction, and the current user comes
 * from the local user data source. The user's payment profile is fetched with retries, converted
 * from DTOs and narrowed to a single profile.
 */
package app.domain.interactor

import app.data.source.UserDataSource
import app.payment.model.PaymentProfile
import app.service.PaymentService
import com.calnovo.baseapplication.common.data.database.model.UserTable
import rx.Observable

abstract class BaseCommerceRepository(
    protected val commerceApiRepository: PaymentService,
    private val authenticationDatabaseRepository: UserDataSource,
    private val projectId: Int) : PaymentGateway {

    private fun getUserPaymentProfileViewFrom(
        paymentProfiles: List<PaymentProfile>?): PaymentProfile {
        // Takes the first profile in the list. A null or empty list yields a default
        // PaymentProfile, so the stream emits an empty default rather than null.
        return if (paymentProfiles != null && !paymentProfiles.isEmpty()) {
            paymentProfiles[0]
        } else {
            PaymentProfile()
        }
    }

    override fun getBrainTreeToken(userId: Long,
                                   paymentHandler: String,
                                   paymentLinkId: String?): Observable<String> {
        return commerceApiRepository.getBraintreeToken(userId,
            projectId, paymentHandler, paymentLinkId)
                .map(BraintreeTokenMapper)
    }

    override fun getUserInfo(): Observable<UserTable> {
        return authenticationDatabaseRepository.user
    }

    override fun getUserPaymentProfile(userId: Long): Observable<PaymentProfile?> {
        // retry(3) resubscribes up to three times before an error reaches the subscriber. Mapping
        // runs only on a successful emission: the DTOs are converted first and then reduced to one
        // profile.
        return this.commerceApiRepository.getUserPaymentProfile(userId)
                .retry(3)
                .map(PaymentProfileMapper)
                .map { paymentProfiles ->
                    getUserPaymentProfileViewFrom(paymentProfiles)
                }
    }

}
