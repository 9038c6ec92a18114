package app.reader.base.core.presentation.payment.model

/**
 * The billing contact of a payment method as typed in the payment information form. A field left
 * empty is null.
 */
data class PaymentInfoFormView(
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val city: String?,
    val postalCode: String?,
    val countryCode: String?,
    val provinceCode: String?
)
