/*
 * Extends PaymentGateway with an Rx call that adds a payment profile for an account and code.
 */
package app.domain.interactor

import app.remote.dto.PaymentProfileBody
import app.remote.dto.UserPaymentProfileDto
import rx.Observable

interface PaymentProfileInteractor2 : PaymentGateway {

    fun addPaymentProfile(paymentProfile: PaymentProfileBody, accountId: Int, code: String):
            Observable<UserPaymentProfileDto>

}
