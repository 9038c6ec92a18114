package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An issue with its details: the formats it has, its product and the product's prices. binding 1
 * marks a bound issue.
 */
data class Issue2(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("legacy_issue_id") val legacyIssueId: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("cover_image") val coverImage: String = "",
        @SerializedName("type") val type: Int = 0,
        @SerializedName("binding") val binding: Int = 0,
        @SerializedName("has_pdf") val hasPdf: Boolean = false,
        @SerializedName("has_xml") val hasXml: Boolean = false,
        @SerializedName("product") val productDto: Product = Product(),
        @SerializedName("prices") val priceDtos: List<PriceDto> = emptyList()
)
