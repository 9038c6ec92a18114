/*
 * Converts lists of payment-profile DTOs to view models through the shared converter. Through
 * invoke it also builds a Func1 that ignores its Boolean input and returns a DTO captured up
 * front.
 */
package app.domain.interactor

import app.payment.model.PaymentProfile
import app.payment.model.UserPaymentProfileConverter
import app.remote.dto.UserPaymentProfileDto
import rx.functions.Func1

internal object PaymentProfileMapper : Func1<List<UserPaymentProfileDto>, List<PaymentProfile>> {

    override fun call(profileDtoList: List<UserPaymentProfileDto>): List<PaymentProfile> {
        return UserPaymentProfileConverter.convertUserPaymentProfileDtoToView(profileDtoList)
    }

    /**
     * PaymentProfileMapper(paymentProfileDto): the Func1 below, built with that profile.
     */
    operator fun invoke(paymentProfileDto: UserPaymentProfileDto?): Func1<Boolean, UserPaymentProfileDto?> =
        ProfileMapper(paymentProfileDto)

    /**
     * Holds one DTO, which may be null, fixed at construction.
     */
    internal class ProfileMapper(private val paymentProfileDto: UserPaymentProfileDto?) : Func1<Boolean, UserPaymentProfileDto?> {
        // The Boolean argument is ignored, and a null DTO is returned as null.
        override fun call(aBoolean: Boolean): UserPaymentProfileDto? {
            return paymentProfileDto
        }
    }
}
