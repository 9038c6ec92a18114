package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The publication an issue of a list belongs to.
 */
class Publication2 {
    @SerializedName("name") var name: String = ""
}
