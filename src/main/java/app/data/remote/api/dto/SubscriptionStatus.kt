package app.data.remote.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of an access grant of a subscription.
 */
enum class SubscriptionStatus {
    @SerializedName("active") ACTIVE
}
