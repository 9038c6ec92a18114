package app.remote.dto

import app.data.remote.api.dto.SubscriptionStatus
import com.google.gson.annotations.SerializedName

/**
 * One access grant of an all-you-can-read subscription, with its status.
 */
data class AccessValidation(
        @SerializedName("status") val status: SubscriptionStatus? = null
)
