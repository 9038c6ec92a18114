package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the change-password call: the account is named by project and email, and the current
 * password must be sent along with the new one.
 */
data class ChangePasswordRequest(
        @SerializedName("project_id") val projectId: Int,
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("new_password") val newPassword: String
)
