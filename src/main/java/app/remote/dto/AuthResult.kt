package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user returned by the sign-in calls. Fields are mutable because some flows blank the
 * names or build a result by hand from an external response.
 */
data class AuthResult(
        @SerializedName("id") var id: Long = 0L,
        @SerializedName("email") var email: String = "",
        @SerializedName("first_name") var firstName: String = "",
        @SerializedName("last_name") var lastName: String = "",
        @SerializedName("remote_identifier") var remoteIdentifier: String? = null
)
