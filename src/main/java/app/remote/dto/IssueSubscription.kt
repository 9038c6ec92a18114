package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A user's subscription to a publication's issues. Statuses 1, 2 and 6 are the active ones.
 */
data class IssueSubscription(
        @SerializedName("status") val status: Int = 0
)
