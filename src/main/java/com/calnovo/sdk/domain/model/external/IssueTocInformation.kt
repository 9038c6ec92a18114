package com.calnovo.sdk.domain.model.external

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A table-of-contents article whose preview is stored on the device, with the issue it belongs to.
 */
@Parcelize
data class IssueTocInformation(
    val publicationId: Int,
    val issueId: Int,
    val articleId: Int,
    val articleName: String,
    val issueName: String,
    val publicationName: String,
    val coverImage: String
) : Parcelable
