/*
 * Declares the sign-in and sign-up settings an auth screen reads. These cover the allowed options,
 * the view type lists, whether sign-up is allowed, the legal URLs and the publisher name.
 */
package app.domain.interactor

interface AuthConfig {

    fun getAuthenticationAvailableOptions(): List<String>

    fun getAuthViewTypeSignInOptions(): List<Int>

    fun getAuthViewTypeSignUpZenith(): List<Int>

    fun getAuthViewTypeSignUpGigya(): List<Int>

    fun isSignUpAllowed(): Boolean

    fun isFacebookSignUpAllowed(): Boolean

    fun getTermsOfServiceUrl(): String

    fun getPrivacyPolicyUrl(): String

    fun getPublisherName(): String

    fun existsPublisherName(): Boolean

    fun hasCustomTermsOfServiceUrl(): Boolean

    fun hasCustomPrivacyPolicyUrl(): Boolean

}
