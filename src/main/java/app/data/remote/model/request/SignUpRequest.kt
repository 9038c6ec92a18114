package app.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign-up call. firstName is optional and left null (so not sent) when unknown.
 */
data class SignUpRequest(
        @SerializedName("directory_id") val directoryId: Int,
        @SerializedName("project_id") val projectId: Int,
        @SerializedName("application_id") val applicationId: Int,
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("preferences") val preferences: Boolean
)
