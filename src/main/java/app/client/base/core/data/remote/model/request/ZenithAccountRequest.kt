package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the call that registers a device account, keyed by its udid.
 */
data class ZenithAccountRequest(
        @SerializedName("udid") val udid: String,
        @SerializedName("registered_at") val registeredAt: String,
        @SerializedName("device_name") val deviceName: String,
        @SerializedName("email") val email: String,
        @SerializedName("status") val status: Int,
        @SerializedName("channel") val channel: String
)
