package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A full-page ad attached to a story. It is shown before the story when its index is lower than the
 * story's, after it otherwise. image is the picture url, url the link it opens.
 */
data class AdDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("storyId") val storyId: Int = 0,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("image") val image: String = "",
    @SerializedName("url") val url: String? = null
) : Serializable
