package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of the article search for a table-of-contents article: the matching articles with the
 * issue they belong to and their HTML body.
 */
data class TocArticleQueryDto(
    @SerializedName("hits") val hits: List<Hit> = emptyList()
) {

    data class Hit(
        @SerializedName("articleId") val articleId: Int = 0,
        @SerializedName("issueId") val issueId: Int = 0,
        @SerializedName("publicationId") val publicationId: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("issueName") val issueName: String = "",
        @SerializedName("publicationName") val publicationName: String = "",
        @SerializedName("coverImage") val coverImage: String = "",
        @SerializedName("body") val body: String = ""
    )
}
