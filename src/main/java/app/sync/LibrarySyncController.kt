/*
 * Declares setup and binding of the library sync service and registers four listeners, for errors,
 * connection, start and success; each listener setter accepts null.
 */
package app.sync

import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import data.service.SyncServiceConnection

interface LibrarySyncController {
    fun initializeSyncLibraryService()
    fun bindLibrarySyncService()
    fun setOnSyncErrorListener(listener: LibrarySyncService.SyncErrorListener?)
    fun setOnSyncServiceConnectedListener(listener: SyncServiceConnection.IServiceConnection?)
    fun setOnSyncStartedListener(listener: LibrarySyncService.SyncStartedListener?)
    fun setOnSyncSuccessListener(listener: LibrarySyncService.SyncSuccessListener?)
}
