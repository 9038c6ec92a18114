package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An issue in short form. classification 1 marks a special issue and 0 a regular one.
 */
data class IssueDto(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("cover_image") val coverImage: String = "",
        @SerializedName("classification") val classification: Int = 0,
        @SerializedName("publication_id") val publicationId: Int = 0
)
