package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A story of an issue, with the issue it belongs to and its address on the site.
 */
data class StoryDetail(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("issue") val issue: IssueDto? = null,
        @SerializedName("site_url") val siteUrl: String = ""
)
