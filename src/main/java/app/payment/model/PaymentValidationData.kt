package app.payment.model

/**
 * The card and billing details a 3-D Secure verification is asked with.
 */
class PaymentValidationData {
    var nonce: String? = null
    var bin: String? = null
    var amount: String? = null
    var userName: String? = null
    var userLastName: String? = null
    var userAddress: String? = null
    var userCity: String? = null
    var userCountryCode: String? = null
    var userPostalCode: String? = null
    var userEmail: String? = null
}
