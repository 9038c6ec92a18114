package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the call that merges the source user's entitlements into the target user.
 */
data class MergeUsersRequest(
        @SerializedName("source_user_id") val sourceUserId: Long,
        @SerializedName("target_user_id") val targetUserId: Long,
        @SerializedName("merge_type") val mergeType: Int
)
