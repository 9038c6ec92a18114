package com.calnovo.baseapplication.common.presentation.mylibrary.view.model

/**
 * The sections of the library screen, in tab order.
 */
enum class LibrarySection {
    ISSUES,
    BOOKMARKS,
    DOWNLOADED,
    ARCHIVED
}
