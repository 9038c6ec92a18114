package app.data.remote

import com.google.gson.annotations.SerializedName

/**
 * A purchase made on Google Play: the SKU bought, its purchase token, when it was made (as text),
 * and the package and order it belongs to.
 */
data class GooglePurchase(
        @SerializedName("product_id") val productId: String,
        @SerializedName("transacted_token") val transactedToken: String,
        @SerializedName("transacted_date") val transactedDate: String,
        @SerializedName("package_name") val packageName: String,
        @SerializedName("order_id") val orderId: String
) {
    /**
     * The Play purchase token, the same value as transactedToken.
     */
    val purchaseToken: String
        get() = transactedToken
}
