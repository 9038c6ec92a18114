package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may read an issue, how the access is held, and the subscription access grants
 * behind it.
 */
data class Verification(
        @SerializedName("is_allow") val isAllow: Boolean = false,
        @SerializedName("is_checked_out") val isCheckedOut: Boolean = false,
        @SerializedName("access_type") val accessType: AccessType? = null,
        @SerializedName("access_validations") val accessValidations: List<AccessValidation> = emptyList()
)
