package app.domain.interactor

import app.remote.dto.UserPaymentProfileDto
import rx.functions.Func1

/**
 * Ignores the Boolean it receives and returns the profile it was built with.
 */
internal class PaymentProfileMapper(private val paymentProfileDto: UserPaymentProfileDto?) : Func1<Boolean, UserPaymentProfileDto?> {
    override fun call(aBoolean: Boolean): UserPaymentProfileDto? {
        return paymentProfileDto
    }
}
