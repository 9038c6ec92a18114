package app.remote.dto

import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import com.google.gson.annotations.SerializedName

/**
 * Body of the call that adds a payment method: the billing contact typed into the form, the
 * payment nonce from the provider, and the project, handler and user it belongs to, which the
 * caller sets afterwards.
 */
class PaymentProfileBody(paymentInfoFormView: PaymentInfoFormView, nonce: String?) {
    @SerializedName("payment_method_nonce") val paymentMethodNonce: String? = nonce
    @SerializedName("first_name") val firstName: String? = paymentInfoFormView.firstName
    @SerializedName("last_name") val lastName: String? = paymentInfoFormView.lastName
    @SerializedName("address") val address: String? = paymentInfoFormView.address
    @SerializedName("city") val city: String? = paymentInfoFormView.city
    @SerializedName("postal_code") val postalCode: String? = paymentInfoFormView.postalCode
    @SerializedName("country_code") val countryCode: String? = paymentInfoFormView.countryCode
    @SerializedName("province_code") val provinceCode: String? = paymentInfoFormView.provinceCode
    @SerializedName("project_id") var projectId: Int = 0
    @SerializedName("payment_handler") var paymentHandler: String? = null
    @SerializedName("user_id") var userId: Long? = null
    @SerializedName("email") var email: String? = null
}
