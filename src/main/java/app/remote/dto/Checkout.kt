package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Checks an issue in or out for a user; status 1 means checked out. The same shape is sent and
 * returned.
 */
data class Checkout(
        @SerializedName("project_id") val projectId: Int = 0,
        @SerializedName("user_id") val userId: Long = 0L,
        @SerializedName("publication_id") val publicationId: String = "",
        @SerializedName("issue_id") val issueId: Int = 0,
        @SerializedName("status") val status: Int = 0
)
