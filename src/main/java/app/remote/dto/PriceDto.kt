package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * One price of a product on one distribution platform, in the display currency, before and after
 * tax and coupon.
 */
data class PriceDto(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("publication_id") var publicationId: Int = 0,
        @SerializedName("product_id") var productId: Int = 0,
        @SerializedName("product_type") var productType: Int = 0,
        @SerializedName("default_product") var defaultProduct: Int = 0,
        @SerializedName("display_price") var displayPrice: Double = 0.0,
        @SerializedName("tax_inclusive_display_price") var taxInclusiveDisplayPrice: Double = 0.0,
        @SerializedName("display_price_after_coupon") var displayPriceAfterCoupon: Double = 0.0,
        @SerializedName("tax_inclusive_display_price_after_coupon")
        var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
        @SerializedName("display_currency") var displayCurrency: CurrencyDto? = null,
        @SerializedName("distribution_platform") var distributionPlatform: Int = 0,
        @SerializedName("tax_rate") var taxRate: Double? = null,
        @SerializedName("coupon") var coupon: Coupon? = null,
        @SerializedName("sku") var sku: String? = null
)
