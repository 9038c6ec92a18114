/*
 * Tells the auth screens which sign-in and sign-up options to show and where the legal links
 * point. It reads all of these from the injected AppConfig. The three getAuthViewType methods all
 * start from the configured auth label list. The sign-in variant keeps only labels found in
 * SIGN_IN_OPTIONS, converts each one with toAuthViewType, and may append one extra sign-up entry.
 * Each sign-up variant returns at most one fixed view type, chosen by whether its sign-up label is
 * present. Nothing is cached, so every call reads the configuration again.
 */
package app.domain.interactor

import app.config2.AppConfig
import auth.view.mapping.toAuthViewType

class AuthOptionsProvider(private val configurationRepository: AppConfig) : AuthConfig {

    override fun isFacebookSignUpAllowed() =
        configurationRepository.hasFacebookLogin()

    /**
     * A null or empty custom URL both count as no custom URL.
     */
    override fun hasCustomPrivacyPolicyUrl() =
        !configurationRepository.customPrivacyPolicyUrl.isNullOrEmpty()

    /**
     * A missing URL comes back as an empty string, so callers never receive null from this getter.
     */
    override fun getPrivacyPolicyUrl() =
        configurationRepository.privacyPolicyUrl.orEmpty()

    override fun hasCustomTermsOfServiceUrl() =
        !configurationRepository.customTermsAndConditionsUrl.isNullOrEmpty()

    override fun getTermsOfServiceUrl() =
        configurationRepository.termsAndConditionsUrl.orEmpty()

    override fun getAuthenticationAvailableOptions() =
        configurationRepository.authOptions

    override fun isSignUpAllowed() = configurationRepository.isSignUpAllowed

    override fun getPublisherName() = configurationRepository.publisherName

    /**
     * Any non-empty name counts, including one made only of spaces.
     */
    override fun existsPublisherName(): Boolean {
        return configurationRepository.publisherName.isNotEmpty()
    }

    override fun getAuthViewTypeSignInOptions(): List<Int> =
        filterOnlySignInAuthViewTypes(
            authLabels = getAuthenticationAvailableOptions()
        )

    override fun getAuthViewTypeSignUpZenith(): List<Int> =
        filterOnlySignUpZenithAuthViewType(
            authLabels = getAuthenticationAvailableOptions()
        )

    override fun getAuthViewTypeSignUpGigya(): List<Int> =
        filterOnlySignUpGigyaAuthViewType(
            authLabels = getAuthenticationAvailableOptions()
        )

    /**
     * The result follows the order of the configured labels, and a label listed twice yields its
     * view type twice. Labels that are not in SIGN_IN_OPTIONS are dropped before conversion, so
     * toAuthViewType only ever sees sign-in labels.
     */
    private fun filterOnlySignInAuthViewTypes(authLabels: List<String>): List<Int> {
        val signInAuthLabels = authLabels.filter { label ->
            SIGN_IN_OPTIONS.contains(label)
        }
        val authViewTypes = signInAuthLabels.map { authLabel ->
            authLabel.toAuthViewType()
        }

        val authViewTypesCompact: MutableList<Int> = authViewTypes.toMutableList()
        // add the sign-up entry when sign-up is configured without its sign-in label
        when {
            // The two branches are exclusive, so at most one extra entry is added. With labels
            // ["signup", "gigya_signup"] and neither sign-in label present, only 8 is appended and
            // 12 is skipped.
            authLabels.contains("signup") && !authLabels.contains("signin_label") -> {
                authViewTypesCompact.add(8)
            }
            authLabels.contains("gigya_signup") && !authLabels.contains("gigya_signin_label") -> {
                authViewTypesCompact.add(12)
            }
        }
        return authViewTypesCompact
    }

    /**
     * Returns [9] when the "signup" label is configured and an empty list otherwise. A fresh list
     * is built on every call.
     */
    private fun filterOnlySignUpZenithAuthViewType(authLabels: List<String>) =
        mutableListOf<Int>().apply {
            if (authLabels.contains("signup")) {
                add(9)
            }
        }

    /**
     * Returns [13] when the "gigya_signup" label is configured and an empty list otherwise.
     */
    private fun filterOnlySignUpGigyaAuthViewType(authLabels: List<String>) =
        mutableListOf<Int>().apply {
            if (authLabels.contains("gigya_signup")) {
                add(13)
            }
        }
}
