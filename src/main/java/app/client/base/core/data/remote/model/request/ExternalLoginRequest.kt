package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the external sign-in call: the handler that checks the credentials, and the credentials.
 */
data class ExternalLoginRequest(
        @SerializedName("external_handler") val externalHandler: String,
        @SerializedName("credentials") val credentials: ExternalCredentials
)
