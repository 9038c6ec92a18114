package app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * One Google Play purchase to restore: the SKU bought, its purchase token and when it was made.
 */
data class PurchaseItem(
        @SerializedName("product_id") val productId: String,
        @SerializedName("transacted_token") val transactedToken: String,
        @SerializedName("transacted_date") val transactedDate: String
)
