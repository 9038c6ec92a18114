package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the forgot-password call for the account with this email in the project.
 */
data class ForgotPasswordRequest(
        @SerializedName("project_id") val projectId: Int,
        @SerializedName("email") val email: String
)
