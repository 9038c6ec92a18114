/*
 * Resolves the user's country and currency, preferring the stored payment-profile country of a
 * logged-in user over values from the locale or the caller. The country and currency lookups check
 * the same condition: the user is logged in and has a non-empty payment country. When it fails,
 * each falls back to its own default. The associated-currency lookup asks the catalog service for
 * a cydenex tied to the given country.
 */
package app.domain.interactor

import app.service.CatalogService
import app.data.source.CountryConsentDataSource
import app.preferences.UserPreferencesStore
import rx.Observable

class CountryCurrencyProviderImpl(
    private val newsstandsApiRepository: CatalogService,
    private val userManagerRepository: UserPreferencesStore,
    private val projectConfigurationRepository: CountryConsentDataSource
) : CountryCurrencyProvider {

    override fun getCountryCode(countryCode: String?): String {
        var newCountryCode = userManagerRepository.getPaymentProfileCountryCode()
        if (!userManagerRepository.isUserLogged() || newCountryCode.isEmpty()) {
            // An explicit argument takes precedence over the stored cydenex locale.
            val locale: String = countryCode ?: userManagerRepository.getCydenexLocaleCode()

            // The country is the part after the "_" of the locale code
            if (locale.contains("_")) {
                // For example, a locale of "en_US" yields "US", because only the second piece
                // split on underscores is kept.
                newCountryCode = locale.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
            } else {
                // A locale without an underscore yields an empty country code, not null.
                newCountryCode = ""
            }
        }
        return newCountryCode
    }

    override fun getCurrencyCode(cydenexCurrencyCode: String): Observable<String> {
        val countryCode = userManagerRepository.getPaymentProfileCountryCode()
        return if (userManagerRepository.isUserLogged() && countryCode.isNotEmpty()) {
            // The stored payment country overrides the cydenex currency the caller passed in.
            projectConfigurationRepository.getDefaultCurrencyForCountry(countryCode)
        } else {
            Observable.just(cydenexCurrencyCode)
        }
    }

    override fun getAssociatedCountryCurrencyObservable(
        countryCode: String,
        currencyCode: String
    ): Observable<String> {
        // Falls back to the given currencyCode when no cydenex is associated.
        return newsstandsApiRepository.getCydenexAssociatedCountry(countryCode)
            .flatMap { cydenex ->
                if (cydenex != null) {
                    // An associated cydenex's currency takes precedence over the currency the
                    // caller supplied.
                    return@flatMap Observable.just(cydenex.currencyCode)
                } else {
                    return@flatMap Observable.just(currencyCode)
                }
            }
    }
}
