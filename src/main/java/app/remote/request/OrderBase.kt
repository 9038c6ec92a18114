package app.remote.request

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The details shared by every order: who places it, where, in which currency, how it is paid and
 * when. Its nested items name what is bought.
 */
class OrderBase {
    @SerializedName("user_id") var userId: Long = 0
    @SerializedName("country_code") var countryCode: String = ""
    @SerializedName("state_code") var stateCode: String = ""
    @SerializedName("currency_code") var currencyCode: String = ""
    @SerializedName("source_application_id") var sourceApplicationId: Int = 0
    @SerializedName("type") var type: Int = 0
    @SerializedName("source_type") var sourceType: Int = 0
    @SerializedName("distribution_platform") var distributionPlatform: Int = 0
    @SerializedName("payment_handler") var paymentHandler: String = ""
    @SerializedName("payment_method_nonce") var paymentMethodNonce: String = ""
    @SerializedName("transacted_date") var transactedDate: Date = Date()

    /**
     * One product bought at one of its prices.
     */
    class OrderItem {
        @SerializedName("product_id") var productId: Int = 0
        @SerializedName("price_id") var priceId: Int = 0
        @SerializedName("partner_account_id") var partnerAccountId: Int = 0
    }

    /**
     * One product bought at one of its prices with a coupon.
     */
    class PromoItem {
        @SerializedName("product_id") var productId: Int = 0
        @SerializedName("price_id") var priceId: Int = 0
        @SerializedName("coupon_id") var couponId: Int = 0
        @SerializedName("partner_account_id") var partnerAccountId: Int = 0
    }
}
