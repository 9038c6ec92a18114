package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Result of the sign-up call: the newly created user.
 */
data class SignUpResponse(
        @SerializedName("user") val user: AuthResult = AuthResult()
)
