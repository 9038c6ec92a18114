package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A sellable product: a single issue or a subscription giving credits issues.
 */
data class Product(
        @SerializedName("id") var id: Long = 0L,
        @SerializedName("code") var code: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("publication_id") var publicationId: Int = 0,
        @SerializedName("issue_id") var issueId: Int = 0,
        @SerializedName("status") var status: Int = 0,
        @SerializedName("availability_date") var availabilityDate: String? = null,
        @SerializedName("credits") var credits: Int = 0
)
