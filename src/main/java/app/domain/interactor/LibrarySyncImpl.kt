/*
 * Carries a user's library state across a full reload of the library issue table in two phases.
 * prepareDataToSyncLibrary writes a snapshot of the issues that are archived or fully downloaded
 * into the sync-library table, then deletes all library issues. syncLibrary later reads the
 * snapshot beside whatever library issues exist then, copies archived flags back onto matching
 * issues, asks the SDK to delete downloaded issues no longer present, and finally clears the
 * snapshot. The private Func classes keep a reference to the outer instance to reach its
 * repositories and helpers.
 */
package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.data.source.SyncLibraryDataSource
import app.issue.IssueLibraryManager
import app.preferences.UserPreferencesStore
import app.mylibrary.model.DownloadStatus
import app.feature.library.model.MyLibraryIssueView
import com.calnovo.baseapplication.common.data.database.mapper.mapIssueViewToSyncLibrary
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.SyncLibraryTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.utils.IssueIdentifier
import rx.Observable
import rx.functions.Func0
import rx.functions.Func1
import rx.functions.Func2

class LibrarySyncImpl(
        private val syncLibraryDatabaseRepository: SyncLibraryDataSource,
        private val calnovoSdkRepository: IssueLibraryManager,
        private val userManagerRepository: UserPreferencesStore,
        private val newsstandsDatabaseRepository: LibraryIssueDataSource) : LibrarySyncer {

    override fun prepareDataToSyncLibrary(): Observable<Boolean> {
        // This runs right away when the method is called, not when the returned Observable is
        // subscribed.
        userManagerRepository.removeLastTimeLibraryRequested()
        return syncLibraryDatabaseRepository.getSyncLibraryItems()
                .flatMap(PrepareLibraryFunc(this))
    }

    /**
     * Needs a snapshot from prepareDataToSyncLibrary to have any effect; with an empty snapshot it
     * only clears the sync table.
     */
    override fun syncLibrary(): Observable<Boolean> {
        // defer builds the zip at subscription time, and syncData runs inside the zip function;
        // the Observable it returns is never subscribed, because the flatMap ignores it and
        // deletes the snapshot rows.
        return Observable
                .defer(SyncLibraryCallable(this))
                .flatMap { syncLibraryDatabaseRepository.removeSyncLibraryItems() }
    }

    /**
     * getIssuesInformation is called once when this method runs, not per subscription; a null
     * result becomes an empty list, so every issue keeps the status that mapLibraryIssueTable gave
     * it.
     */
    private fun zipDownloadedLibraryIssuesInIssueViews() = Observable.zip(
            newsstandsDatabaseRepository.libraryIssues,
            Observable.just(calnovoSdkRepository.getIssuesInformation().orEmpty()),
            Func2 { libraryIssuesDatabase: List<LibraryIssueTable>, downloadedLibraryIssuesInfo: List<IssueInformation> ->
                mapDownloadedLibraryIssuesToIssueView(libraryIssuesDatabase, downloadedLibraryIssuesInfo)
            })

    private fun mapDownloadedLibraryIssuesToIssueView(
            libraryIssuesDatabase: List<LibraryIssueTable>,
            downloadedLibraryIssuesInfo: List<IssueInformation>): List<MyLibraryIssueView> {
        val libraryIssueFromDatabase: List<MyLibraryIssueView> = libraryIssuesDatabase.map(mapLibraryIssueTable)
        // An issue is matched on both publicationId and issueId; for example, info for issue 7 of
        // publication 3 with isFullDownloaded false sets that view to NotDownloaded even if it was
        // Downloaded.
        for (downloadedIssue in downloadedLibraryIssuesInfo) {
            libraryIssueFromDatabase
                    .filter {
                        downloadedIssue.publicationId == it.publicationId
                                && downloadedIssue.issueId == it.issueId
                    }
                    .forEach { it ->
                        if (downloadedIssue.isFullDownloaded)
                            it.downloadStatus = DownloadStatus.Downloaded
                        else
                            it.downloadStatus = DownloadStatus.NotDownloaded
                    }
        }
        return libraryIssueFromDatabase
    }

    /**
     * Flattens the merged views, keeps those worth preserving, maps each to a sync row and inserts
     * all of them in one call.
     */
    private fun saveSyncLibraryItemsObservable() =
            this.zipDownloadedLibraryIssuesInIssueViews()
                    .flatMap(IssueListFlattenFunc)
                    .filter(ArchivedOrDownloadedFilter)
                    .map(IssueViewToSyncMapper)
                    .toList()
                    .flatMap { syncLibraryDatabaseRepository.insertSyncLibraryItems(*it.toTypedArray()) }

    private fun removeAllLibraryObservable() = newsstandsDatabaseRepository.deleteLibraryIssues()

    private class SyncLibraryCallable(private val syncImpl: LibrarySyncImpl) : Func0<Observable<Observable<Boolean>>> {
        override fun call(): Observable<Observable<Boolean>> =
            Observable.zip(syncImpl.syncLibraryDatabaseRepository.getSyncLibraryItems(),
                    syncImpl.newsstandsDatabaseRepository.libraryIssues,
                    SyncDataZipFunc(syncImpl))
    }

    private class SyncDataZipFunc(private val syncImpl: LibrarySyncImpl) :
            Func2<List<SyncLibraryTable>, List<LibraryIssueTable>, Observable<Boolean>> {
        override fun call(t1: List<SyncLibraryTable>, t2: List<LibraryIssueTable>) =
                syncImpl.syncData(t1, t2.toMutableList())
    }

    private fun syncData(syncLibraryDatabase: List<SyncLibraryTable>, libraryIssueDatabase: MutableList<LibraryIssueTable>): Observable<Boolean> {
        // An empty snapshot leaves both the library rows and the SDK downloads untouched.
        if (syncLibraryDatabase.isNotEmpty()) {
            syncArchiveState(syncLibraryDatabase, libraryIssueDatabase)
            removeIssuesDownloadedAbsentInCurrentLibrary(syncLibraryDatabase, libraryIssueDatabase)
        }
        return Observable.just(true)
    }

    /**
     * For example, snapshot rows for downloaded issues 1 and 2 of publication 5 and a library that
     * now holds only issue 1 lead to deleting issue 2.
     */
    private fun removeIssuesDownloadedAbsentInCurrentLibrary(syncLibraryList: List<SyncLibraryTable>, myLibraryIssues: MutableList<LibraryIssueTable>) {

        val downloadedIssuesSyncLibraryList: List<IssueIdentifier> = syncLibraryList
                .filter { it.isDownloaded }
                .map { IssueIdentifier(it.issueId, it.publicationId) }

        val myLibraryIssueIdentifiers: List<IssueIdentifier> = myLibraryIssues.map {
            IssueIdentifier(it.issueId, it.publicationId)
        }

        // contains compares identifiers with IssueIdentifier's equals.
        val removeIssueIds = downloadedIssuesSyncLibraryList
                .filter { !myLibraryIssueIdentifiers.contains(it) }
                .map { it.issueId }

        if (removeIssueIds.isNotEmpty()) {
            // Only issue ids are passed, so publicationId is not part of the delete request.
            calnovoSdkRepository.deleteIssues(removeIssueIds, true)
        }
    }

    private fun syncArchiveState(syncLibraryDatabase: List<SyncLibraryTable>, libraryIssueDatabase: MutableList<LibraryIssueTable>) {
        val listCopy = syncLibraryDatabase.toMutableList()
        for (libraryIssue in libraryIssueDatabase) {
            // Stops early once every snapshot row has been used.
            if (listCopy.isEmpty()) break
            val syncLibrary =
                    listCopy.firstOrNull { it.issueId == libraryIssue.issueId
                            && it.publicationId == libraryIssue.publicationId }
            if (syncLibrary != null) {
                libraryIssue.isArchived = syncLibrary.isArchived
                newsstandsDatabaseRepository.insertLibraryIssue(libraryIssue)
                // Removing the used row means duplicate library issues each take a separate
                // snapshot row; with two library rows for issue 4 and one snapshot row, only the
                // first gets the archived flag.
                listCopy.remove(syncLibrary)
            }
        }
    }

    private class PrepareLibraryFunc(private val syncImpl: LibrarySyncImpl) : Func1<List<SyncLibraryTable>, Observable<Boolean>> {
        /**
         * A non-empty sync table is left as it is rather than rebuilt, so a snapshot not yet
         * consumed by syncLibrary is not overwritten; the library is still deleted.
         */
        override fun call(listSync: List<SyncLibraryTable>) =
                if (listSync.size > 0) syncImpl.removeAllLibraryObservable()
                else syncImpl.saveSyncLibraryItemsObservable().flatMap(RemoveAllLibraryFunc(syncImpl))
    }

    private class RemoveAllLibraryFunc(private val syncImpl: LibrarySyncImpl) : Func1<Boolean, Observable<Boolean>> {
        override fun call(b: Boolean?) = syncImpl.removeAllLibraryObservable()
    }

    private companion object {
        val IssueListFlattenFunc = Func1<List<MyLibraryIssueView>, Observable<MyLibraryIssueView>> {
            Observable.from(it)
        }

        /**
         * Keeps an issue if it is archived or fully downloaded; anything else is dropped from the
         * snapshot.
         */
        val ArchivedOrDownloadedFilter = Func1<MyLibraryIssueView, Boolean> {
            it.isArchived || it.downloadStatus == DownloadStatus.Downloaded
        }

        val IssueViewToSyncMapper = Func1<MyLibraryIssueView, SyncLibraryTable> {
            mapIssueViewToSyncLibrary(it)
        }
    }
}
