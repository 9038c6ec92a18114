/*
 * Sealed set of library states: four stateless objects, ErrorState carrying an ActionEvent, and
 * SyncState carrying a SyncStatus.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

sealed class LibraryState {
    data class ErrorState(val errorType: ActionEvent) : LibraryState()
    object DoneState : LibraryState()
    object LoadingState : LibraryState()
    object IdleState : LibraryState()
    object PendingState : LibraryState()
    data class SyncState(val syncStatus: SyncStatus) : LibraryState()
}
