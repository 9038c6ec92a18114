/*
 * Stores, reads and clears sync-library rows in local storage, each through an RxJava Observable.
 */
package app.data.source

import com.calnovo.baseapplication.common.data.database.model.SyncLibraryTable

import rx.Observable

/**
 * Sync Library local storage data source
 */
interface SyncLibraryDataSource {
    fun insertSyncLibraryItems(syncLibraryItems: Array<SyncLibraryTable>): Observable<Boolean>
    fun getSyncLibraryItems(): Observable<List<SyncLibraryTable>>
    /**
     * Takes no arguments, so it cannot select a subset of items.
     */
    fun removeSyncLibraryItems(): Observable<Boolean>
}
