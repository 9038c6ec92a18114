package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The default ISO currency of a country, from the project configuration.
 */
data class CountryCurrency(
        @SerializedName("country_code") val countryCode: String = "",
        @SerializedName("currency_code") val currencyCode: String = ""
)
