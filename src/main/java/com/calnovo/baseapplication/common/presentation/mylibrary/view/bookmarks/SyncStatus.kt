/*
 * Three sync outcomes carried by LibraryState.SyncState.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

enum class SyncStatus {
    SYNCING,
    SYNCED,
    ERROR
}
