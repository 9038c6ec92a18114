package com.calnovo.sdk.presentation.reader.model

import java.io.File

/**
 * A page offered in the PDF bookmark dialog: its index, its printed folio number, its thumbnail
 * and whether it is bookmarked already.
 */
data class PdfToBookmarkViewItem(
    val pageIndex: Int,
    val folioNumber: String,
    val thumbnail: File?,
    val isBookmarked: Boolean
)
