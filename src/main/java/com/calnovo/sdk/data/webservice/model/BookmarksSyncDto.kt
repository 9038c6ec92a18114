package com.calnovo.sdk.data.webservice.model

import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.google.gson.annotations.SerializedName

/**
 * The bookmarks of a user, sent to the backend for a sync and answered with the merged set.
 */
data class BookmarksSyncDto(
    @SerializedName("storyBookmarks") val storyBookmarks: List<StoryBookmark> = emptyList(),
    @SerializedName("pdfBookmarks") val pdfBookmarks: List<PdfBookmark> = emptyList()
)
