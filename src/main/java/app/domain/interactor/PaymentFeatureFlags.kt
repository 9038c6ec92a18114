/*
 * Declares the yes/no checks for which payment providers and validations apply.
 */
package app.domain.interactor

interface PaymentFeatureFlags {
    fun isPaypalSupported(): Boolean
    fun isBraintreeSupported(): Boolean
    fun isGoogleInAppSupported(): Boolean
    fun shouldIgnoreCountryValidation(): Boolean
}
