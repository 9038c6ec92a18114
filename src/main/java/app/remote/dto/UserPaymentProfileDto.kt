package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A stored payment method of a user: the provider that holds it (a card brand or PayPal), the card
 * type when there is one, and its billing contact.
 */
data class UserPaymentProfileDto(
        @SerializedName("id") val id: Long = 0L,
        @SerializedName("user_id") val userId: Long = 0L,
        @SerializedName("provider") val provider: String = "",
        @SerializedName("type") val type: String? = null,
        @SerializedName("last4") val last4: String = "",
        @SerializedName("first_name") val firstName: String = "",
        @SerializedName("last_name") val lastName: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("email_paypal") val emailPaypal: String? = null,
        @SerializedName("address") val address: String = "",
        @SerializedName("city") val city: String = "",
        @SerializedName("postal_code") val postalCode: String = "",
        @SerializedName("country_code") val countryCode: String = "",
        @SerializedName("province_code") val provinceCode: String? = null
)
