package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * How many units of the target currency one unit of the source currency buys.
 */
data class ExchangeRate(
        @SerializedName("exchange_rate") val exchangeRate: Double = 0.0
)
