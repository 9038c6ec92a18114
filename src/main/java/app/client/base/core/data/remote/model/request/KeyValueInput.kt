package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * One key/value entry of a sign-in handler's input, for example key "accessToken" with the token.
 */
class KeyValueInput {
    @SerializedName("key") var key: String? = null
    @SerializedName("value") var value: String? = null
}
