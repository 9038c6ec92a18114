package app.client.base.core.data.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the call that stores a user's preferences, which is only the locale.
 */
data class PreferencesRequest(
        @SerializedName("locale") val locale: String
)
