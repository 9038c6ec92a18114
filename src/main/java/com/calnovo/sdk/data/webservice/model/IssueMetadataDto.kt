package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * Downloadable content of an issue: PDF pages, HTML stories, their sections and ads. A list is null
 * when the issue has no content of that kind.
 */
data class IssueMetadataDto(
    @SerializedName("pages") val pages: List<PageDto>? = null,
    @SerializedName("stories") val stories: List<StoryDto>? = null,
    @SerializedName("sections") val sections: List<SectionDto>? = null,
    @SerializedName("ads") val ads: List<AdDto>? = null
)
