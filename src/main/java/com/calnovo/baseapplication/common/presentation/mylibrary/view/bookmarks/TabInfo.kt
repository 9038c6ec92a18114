/*
 * Position and tag that each LibraryTab entry provides.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

interface TabInfo {
    val position: Int
    val tag: String
}
