/*
 * Gson model of a remote user's registration status code and email.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

data class RemoteUserDto(
        @SerializedName("registration_status") val registrationStatus: Int,
        @SerializedName("email") val email: String
)
