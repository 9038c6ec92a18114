package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A country whose customers must give explicit consent, from the project configuration.
 */
data class CountryConsentRequiredDto(
        @SerializedName("country_code") val countryCode: String = ""
)
