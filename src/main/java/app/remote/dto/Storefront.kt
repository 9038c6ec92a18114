package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The storefront of a cydenex: its compact lists in display order.
 */
data class Storefront(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("lists") val lists: List<CompactList<List<CompactList<Any>>>> = emptyList()
)
