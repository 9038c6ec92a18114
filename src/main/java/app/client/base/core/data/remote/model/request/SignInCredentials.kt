package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the email and password sign-in call.
 */
data class SignInCredentials(
        @SerializedName("project_id") val projectId: Int,
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String
)
