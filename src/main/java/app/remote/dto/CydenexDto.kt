package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A cydenex (a country storefront of the newsstand): its id and project, display name, locale
 * such as "en_US", and default currency.
 */
data class CydenexDto(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("project_id") val projectId: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("locale_code") val localeCode: String = "",
        @SerializedName("currency_code") val currencyCode: String = ""
)
