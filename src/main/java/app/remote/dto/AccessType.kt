package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * How the user reaches an issue: owned through an entitlement, or borrowed through a checkout.
 */
enum class AccessType {
    @SerializedName("checkout") CHECKOUT,
    @SerializedName("entitlement") ENTITLEMENT
}
