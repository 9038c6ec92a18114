package app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Asks to restore a user's Google Play purchases in a cydenex. The source project and application
 * are filled in just before sending.
 */
data class GoogleRestoreRequest(
        @SerializedName("user_id") val userId: Long,
        @SerializedName("source_type") val sourceType: Int,
        @SerializedName("source_project_id") var sourceProjectId: Int,
        @SerializedName("source_application_id") var sourceApplicationId: Int,
        @SerializedName("cydenex_id") val cydenexId: Int,
        @SerializedName("country_code") val countryCode: String,
        @SerializedName("is_zenith") val isZenith: Int,
        @SerializedName("items") val items: List<PurchaseItem>
)
