package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A device account, found by the udid it was registered with.
 */
data class ZenithAccount(
        @SerializedName("id") val id: Long = 0L,
        @SerializedName("udid") val udid: String? = null
)
