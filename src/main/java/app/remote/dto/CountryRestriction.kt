package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A country where a publication may not be sold.
 */
data class CountryRestriction(
        @SerializedName("country") val country: Country = Country()
) {
    data class Country(
            @SerializedName("code") val code: String = ""
    )
}
