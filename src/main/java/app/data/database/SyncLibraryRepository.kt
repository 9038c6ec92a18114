package app.data.database

import com.calnovo.sdk.data.database.DatabaseHelper
import app.data.source.SyncLibraryDataSource
import com.calnovo.baseapplication.common.data.database.model.SyncLibraryTable
import rx.Observable
import rx.Observable.defer
import rx.Observable.just

/**
 * Synching Library Datasource
 * Used mainly to retrieve Synching Library info from local DB
 */
class SyncLibraryRepository(private val databaseHelper: DatabaseHelper): SyncLibraryDataSource {

    /**
     * Gets Sync Library items
     *
     * @return list of Sync Library items
     */
    override fun getSyncLibraryItems(): Observable<List<SyncLibraryTable>> {
        // The table is read on subscription, so each subscriber gets a fresh read.
        return defer {
            just(databaseHelper.syncLibraryDao.queryForAll())
        }
    }

    /**
     * Insets a list of Sync Library items
     *
     * @param syncLibraryItems list of Sync Library items
     *
     * @return true if at least 1 element inserted, false if not
     */
    override fun insertSyncLibraryItems(syncLibraryItems: Array<SyncLibraryTable>): Observable<Boolean> {
        return defer {
            // Rows are written only when subscribed, and again on every subscription. An empty
            // array creates 0 rows and gives false.
            just(databaseHelper.syncLibraryDao.create(syncLibraryItems.asList()) > 0)
        }
    }

    /**
     * Removes Sync Library ITems
     *
     * @return true if at least 1 row deleted, false if not
     */
    override fun removeSyncLibraryItems(): Observable<Boolean> {
        val syncLibraryDao = databaseHelper.syncLibraryDao
        // With no where clause, the prepared delete removes every row. It is built now but runs on
        // each subscription.
        val deleteBuilder = syncLibraryDao.deleteBuilder()
        return defer {
            just(syncLibraryDao.delete(deleteBuilder.prepare()) > 0)
        }
    }
}
