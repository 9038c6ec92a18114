package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A coupon applied to a price. For a mini-subscription coupon, amountOne is the number of issues.
 */
data class Coupon(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("name") var name: String? = null,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("amount_one") var amountOne: Double = 0.0,
        @SerializedName("amount_two") var amountTwo: Double = 0.0,
        @SerializedName("price_currency") var priceCurrency: String? = null,
        @SerializedName("campaign_id") var campaignId: Int = 0,
        @SerializedName("campaign_code") var campaignCode: String? = null,
        @SerializedName("campaign_short_code") var campaignShortCode: String? = null
)
