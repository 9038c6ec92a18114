package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A placed order: the amount charged and its currency.
 */
data class OrderResponse(
        @SerializedName("total") val total: Double = 0.0,
        @SerializedName("currency") val currency: CurrencyDto = CurrencyDto()
)
