package cydenex.view

import app.domain.model.Region
import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import com.braintreepayments.api.models.PaymentMethodNonce
import reader.presenter.Presenter

/**
 * What the payment information screen asks of its presenter.
 */
interface PaymentPresenter : Presenter {

    /**
     * The code of the country picked in the form, or null before one is picked.
     */
    var selectedCountryCode: String?

    /**
     * Adds the payment method the payment SDK returned, after checking a card's country of
     * issuance against the selected country.
     */
    fun addPaymentMethod(paymentMethodNonce: PaymentMethodNonce?, paymentInfoFormView: PaymentInfoFormView, paymentProfileAction: Int)

    fun addPaymentMethod(nonce: String?, paymentInfoFormView: PaymentInfoFormView, paymentProfileAction: Int, sourceScreen: String)

    fun fetchExpirationMonths(year: String?, selectedMonth: String?)

    fun fetchExpirationYears()

    fun fetchRegions()

    fun fetchRegionsAlphaThree()

    fun isPaymentMethodBraintreeSupported()

    fun isPaymentMethodPaypalSupported()

    fun updateProvinceSelector(region: Region?)
}
