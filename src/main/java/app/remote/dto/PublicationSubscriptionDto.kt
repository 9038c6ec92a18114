package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A subscription offered for a publication: its product and prices, and whether a free trial is
 * allowed.
 */
data class PublicationSubscriptionDto(
        @SerializedName("product_id") var productId: Long = 0L,
        @SerializedName("product") var product: Product = Product(),
        @SerializedName("prices") var prices: List<PriceDto> = emptyList(),
        @SerializedName("is_allow_free_trial") var isAllowFreeTrial: Boolean = false
)
