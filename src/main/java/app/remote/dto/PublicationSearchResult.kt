package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A publication found by a search, with its latest issue when it has one.
 */
data class PublicationSearchResult(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("latest_issue") val latestIssue: IssueDto? = null
)
