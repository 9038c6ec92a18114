package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The prices of one product in a cydenex.
 */
data class CydenexPriceResponse(
        @SerializedName("prices") val priceDtos: List<PriceDto> = emptyList()
)
