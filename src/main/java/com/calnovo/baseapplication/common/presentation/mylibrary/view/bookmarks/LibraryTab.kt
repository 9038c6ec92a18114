/*
 * Four library tabs. Each has a fixed position from 0 to 3 that matches its order here, plus a
 * string tag.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

enum class LibraryTab(override val position: Int, override val tag: String) : TabInfo {
    ISSUES(0, "EXTRA_LIBRARY_ISSUES"),
    BOOKMARKS(1, "EXTRA_LIBRARY_BOOKMARKS"),
    DOWNLOADED(2, "EXTRA_LIBRARY_DOWNLOADED"),
    ARCHIVED(3, "EXTRA_LIBRARY_ARCHIVED")
}
