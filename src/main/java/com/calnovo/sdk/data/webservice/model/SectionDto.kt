package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A section of the issue that stories belong to.
 */
data class SectionDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
) : Serializable
