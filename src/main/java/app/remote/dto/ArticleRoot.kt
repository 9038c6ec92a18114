package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Where an article was published: its root (the publication) and parent (the issue), by id and
 * title.
 */
data class ArticleRoot(
        @SerializedName("root_id") val rootId: Int? = null,
        @SerializedName("root_title") val rootTitle: String? = null,
        @SerializedName("parent_id") val parentId: Int? = null,
        @SerializedName("parent_title") val parentTitle: String? = null
)
