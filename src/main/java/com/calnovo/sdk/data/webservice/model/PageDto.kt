package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One PDF page: index is its zero-based position, src the PDF url, folioNumber the printed page
 * number.
 */
data class PageDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("src") val src: String = "",
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("folioNumber") val folioNumber: String? = null
) : Serializable
