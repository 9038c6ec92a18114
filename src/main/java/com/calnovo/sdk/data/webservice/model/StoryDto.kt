package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One HTML story: html is the url of its page, pages the indexes of the PDF pages it is printed on
 * and images the pictures of its gallery.
 */
data class StoryDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sectionId") val sectionId: Int = 0,
    @SerializedName("html") val html: String = "",
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("pages") val pages: List<Int>? = null,
    @SerializedName("images") val images: List<ImageDto>? = null
) : Serializable {

    data class ImageDto(
        @SerializedName("url") val url: String = "",
        @SerializedName("portrait") val isPortrait: Boolean = true
    ) : Serializable
}
