package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Project-wide settings stored at startup: the countries requiring consent and each country's
 * default currency.
 */
data class ProjectConfiguration(
        @SerializedName("countries_requiring_consent")
        val countriesRequiringConsent: List<CountryConsentRequiredDto> = emptyList(),
        @SerializedName("countries_default_currencies")
        val countriesDefaultCurrencies: List<CountryCurrency> = emptyList()
)
