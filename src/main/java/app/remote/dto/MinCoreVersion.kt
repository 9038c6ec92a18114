package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The oldest core version allowed to run, as dot-separated numbers like "2.9.5".
 */
data class MinCoreVersion(
        @SerializedName("min_version") val minVersion: String = ""
)
