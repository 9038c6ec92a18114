package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An article shown in the featured and latest-news lists. Featured articles carry an id and the
 * publication they come from; latest news carry a link, author and time instead.
 */
data class Article(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("headline") val headline: String? = null,
        @SerializedName("category") val category: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("publisher") val publisher: ArticleRoot? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("recency_at") val recencyAt: String? = null
)
