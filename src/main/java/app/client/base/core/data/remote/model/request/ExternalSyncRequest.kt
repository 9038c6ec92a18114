package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the external sync call, naming the user on the external application.
 */
data class ExternalSyncRequest(
        @SerializedName("remote_identifier") val remoteIdentifier: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("external_app_id") val externalAppId: String,
        @SerializedName("external_handler") val externalHandler: String
)
