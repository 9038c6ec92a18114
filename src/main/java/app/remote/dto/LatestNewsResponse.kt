/*
 * Every constructor parameter has a default, so Kotlin gives these classes a no-argument
 * constructor, and Gson leaves any field the JSON omits at that default.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The latest-news feed: one entry per news item, each with its image.
 */
data class LatestNewsResponse(
        @SerializedName("items") val latestsNewsList: List<LatestNews> = emptyList()
) {
    /**
     * All text fields default to null, so a news item missing any of them still parses; image
     * instead defaults to an empty Image, whose source is null.
     */
    data class LatestNews(
            @SerializedName("title") val title: String? = null,
            @SerializedName("category") val category: String? = null,
            @SerializedName("image") val image: Image = Image(),
            @SerializedName("url") val url: String? = null,
            @SerializedName("author") val author: String? = null,
            @SerializedName("modification_date") val modificationDate: String? = null
    )

    /**
     * Kept as its own object to match the nested JSON shape "image": {"source": ...}.
     */
    data class Image(
            @SerializedName("source") val source: String? = null
    )
}
