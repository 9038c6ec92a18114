package com.calnovo.sdk.domain.model.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A featured article ready to be read, with the issue it comes from.
 */
@Parcelize
data class FeaturedArticleInformation(
    val publicationId: Int,
    val issueId: Int,
    val storyId: Int,
    val articleName: String,
    val issueName: String,
    val publicationName: String,
    val coverImage: String
) : Parcelable
