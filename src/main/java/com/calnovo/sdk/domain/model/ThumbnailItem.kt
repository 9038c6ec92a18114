package com.calnovo.sdk.domain.model

import java.io.File

/**
 * Thumbnail of one PDF page; imageFile may not exist yet while the issue downloads.
 */
data class ThumbnailItem(
    val pageIndex: Int,
    val imageFile: File
)
