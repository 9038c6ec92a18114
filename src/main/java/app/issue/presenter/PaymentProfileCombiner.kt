/*
 * Rx zip function that writes the resolved country and state names into the given payment profile
 * and returns that same object, changed in place.
 */
package app.issue.presenter

import app.payment.model.PaymentProfile
import rx.functions.Func2

internal class PaymentProfileCombiner(
    private val userPaymentProfile: PaymentProfile
) : Func2<String, String, PaymentProfile> {
    override fun call(countryName: String, stateName: String): PaymentProfile {
        userPaymentProfile.countryName = countryName
        userPaymentProfile.stateName = stateName
        return userPaymentProfile
    }
}
