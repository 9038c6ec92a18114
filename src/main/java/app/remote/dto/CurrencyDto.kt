package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A currency as the catalog shows it, for example code "USD", name "US Dollar", symbol "$".
 */
data class CurrencyDto(
        @SerializedName("code") var code: String = "",
        @SerializedName("name") var name: String? = null,
        @SerializedName("symbol") var symbol: String? = null
)
