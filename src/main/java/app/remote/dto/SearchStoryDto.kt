/*
 * Gson model of a story search hit: id, name, its issue, site URL and a list of images, each
 * mapped by an explicit JSON key.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

data class SearchStoryDto(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("issue") val issue: IssueDto,
        @SerializedName("site_url") val siteUrl: String,
        @SerializedName("image") val image: List<ImageDto>
)
