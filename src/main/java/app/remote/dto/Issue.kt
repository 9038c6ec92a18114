package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A story of an issue's table of contents, with its excerpt, reading time and images; each image
 * is marked portrait or not.
 */
data class Issue(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("excerpt") val excerpt: String? = null,
        @SerializedName("reading_time") val readingTime: Int = 0,
        @SerializedName("images") val images: List<Image> = emptyList()
) {
    data class Image(
            @SerializedName("image_url") val imageUrl: String = "",
            @SerializedName("portrait") val portrait: Boolean = false
    )
}
