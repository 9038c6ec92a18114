package com.calnovo.sdk.presentation.reader.model

import java.io.File

/**
 * A story found on the PDF page being read. localThumbnail is preferred to thumbnailUrl when the
 * file exists.
 */
data class StoriesAvailableOnPageViewItem(
    val storyId: Int,
    val title: String?,
    val localThumbnail: File?,
    val thumbnailUrl: String?
)
