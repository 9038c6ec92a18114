package cydenex.view

import app.domain.model.Region
import app.payment.model.PaymentProfile
import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import com.braintreepayments.api.models.PayPalAccountNonce

/**
 * What the payment information presenter asks of its screen.
 */
interface PaymentView {

    fun showLoading()

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    /**
     * An error the commerce service explained, with its code and message.
     */
    fun onError(code: String, message: String)

    /**
     * The billing contact as typed; with [validate], empty required fields are flagged first.
     */
    fun getPaymentInfoFormView(validate: Boolean): PaymentInfoFormView

    fun getSourceScreen(): String

    fun showDifferentCountryOfIssuanceDialog()

    fun updatePaypalInfo(paypalAccountNonce: PayPalAccountNonce)

    fun showExpirationMonthSelector(months: Array<String>, selectedPosition: Int)

    fun showExpirationYearSelector(years: Array<String>)

    fun onCountryAlphaThreeCodesReceived(alphaThreeCountryCodes: Map<String, Int>)

    fun showPaymentMethodBraintree()

    fun hidePaymentMethodBraintree()

    fun showPaymentMethodPaypal()

    fun hidePaymentMethodPaypal()

    fun setProvinceSelectorVisibility(visible: Boolean)

    fun showProvincesSelector(provinces: Array<Region>)

    fun showCountrySelector(countries: Array<Region>)

    fun setCountrySelectorAtPosition(position: Int)

    fun setProvinceSelectorAtPosition(position: Int)

    /**
     * The selected country's position, or null when the selector is empty.
     */
    fun getCountrySpinnerPositionSelected(): Int?

    fun getRegionByPosition(position: Int): Region?

    /**
     * Three-letter country code to country selector position, once received.
     */
    fun getAlphaThreeCountryCodes(): Map<String, Int>?

    fun onPaymentProfileReceived(paymentProfile: PaymentProfile)

    fun onBrainTreeTokenReceived(braintreeToken: String)

    fun onPaymentMethodUpdated(paymentProfile: PaymentProfile)
}
