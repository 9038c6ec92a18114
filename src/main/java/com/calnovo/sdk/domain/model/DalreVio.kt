package com.calnovo.sdk.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Featured-article feed entities as the backend sends them. Ids come twice: the feed's own id and
 * the catalog id used everywhere else in the SDK.
 */
sealed class DalreVio {

    data class StoriesEntity(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("body") val body: String = "",
        @SerializedName("issue") val issue: IssueEntity = IssueEntity()
    ) : DalreVio()

    data class IssueEntity(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("catalogIssueId") val catalogIssueId: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("coverImage") val coverImage: String = "",
        @SerializedName("publication") val publication: PublicationEntity = PublicationEntity()
    ) : DalreVio()

    data class PublicationEntity(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("catalogPublicationId") val catalogPublicationId: Int = 0,
        @SerializedName("name") val name: String = ""
    ) : DalreVio()
}
