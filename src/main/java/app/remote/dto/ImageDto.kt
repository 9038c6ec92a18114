/*
 * Gson model holding one mutable image URL, read from the image_url key.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

data class ImageDto(
        @SerializedName("image_url") var imageUrl: String
)
