/*
 * Answers each payment feature question by reading the matching value straight from the injected
 * AppConfig at call time. The Google check maps to the config's IAP flag, and nothing is cached
 * here.
 */
package app.domain.interactor

import app.config2.AppConfig

class ConfigurationFeatureFlags(private val configurationRepository: AppConfig)
    : PaymentFeatureFlags {

    override fun isPaypalSupported() = configurationRepository.isPaypalSupported

    override fun isBraintreeSupported() = configurationRepository.isBraintreeSupported

    override fun isGoogleInAppSupported() = configurationRepository.isGoogleIapSupported

    override fun shouldIgnoreCountryValidation(): Boolean {
        return configurationRepository.shouldIgnoreCountryValidation()
    }
}
