package app.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a Gigya sign-in: the directory, the Gigya UID with its signature and timestamp, and the
 * user's names.
 */
data class GigyaSignInRequest(
        @SerializedName("directory_id") val directoryId: Int,
        @SerializedName("uid") val uid: String,
        @SerializedName("signature_timestamp") val signatureTimestamp: String,
        @SerializedName("uid_signature") val uidSignature: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String
)
