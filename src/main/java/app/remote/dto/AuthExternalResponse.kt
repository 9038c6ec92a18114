package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Result of an external sign-in or sync: who the user is on the external application, and an
 * optional callback path to confirm the sync.
 */
data class AuthExternalResponse(
        @SerializedName("remote_identifier") val remoteIdentifier: String = "",
        @SerializedName("user_id") val userId: String = "",
        @SerializedName("external_app_id") val externalAppId: String = "",
        @SerializedName("external_handler") val externalHandler: String = "",
        @SerializedName("callback") val callback: String? = null
)
