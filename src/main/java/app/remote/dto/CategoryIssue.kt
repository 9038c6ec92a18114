package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An issue listed in a category.
 */
data class CategoryIssue(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("cover_image") val coverImage: String = "",
        @SerializedName("publication_id") val publicationId: Int = 0
)
