package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Client token used to start the Braintree payment UI.
 */
data class BraintreeToken(
        @SerializedName("token") val token: String = ""
)
