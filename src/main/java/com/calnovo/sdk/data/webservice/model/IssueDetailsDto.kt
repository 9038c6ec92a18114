package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Catalog details of an issue. binding is 1 for issues read right to left.
 */
data class IssueDetailsDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("publicationId") val publicationId: Int = 0,
    @SerializedName("legacyIssueId") val legacyIssueId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("coverImage") val coverImage: String = "",
    @SerializedName("publishDate") val publishDate: Date = Date(0),
    @SerializedName("hasPdf") val hasPdf: Boolean = false,
    @SerializedName("hasXml") val hasXml: Boolean = false,
    @SerializedName("binding") val binding: Int = 0,
    @SerializedName("publication") val publication: PublicationDto = PublicationDto()
) {

    /**
     * The publication of the issue and the formats it lets its issues be read in.
     */
    data class PublicationDto(
        @SerializedName("name") val name: String = "",
        @SerializedName("allowPdf") val isAllowPdf: Boolean = false,
        @SerializedName("allowXml") val isAllowXml: Boolean = false
    )
}
