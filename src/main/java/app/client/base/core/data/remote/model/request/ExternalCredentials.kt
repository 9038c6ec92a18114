package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Credentials for a sign-in against an external application, sent inside [ExternalLoginRequest].
 */
data class ExternalCredentials(
        @SerializedName("external_app_id") val externalAppId: String,
        @SerializedName("password") val password: String,
        @SerializedName("email") val email: String
)
