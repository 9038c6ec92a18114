/*
 * Declares the library operations that issue fetching and the library screen depend on: reading
 * stored active, hidden or revoked issues, fetching the library remotely, deleting revoked or
 * hidden issues, and storing the sync flag and sort choice. In IssuesRepositoryImpl a failure from
 * fetchLibrary triggers the fallback to getCurrentActiveLibraryIssues.
 */
package app.domain.interactor

import app.mylibrary.model.SortingOption
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

interface LibraryIssuesInteractor {

    fun getCurrentActiveLibraryIssues(): Observable<List<LibraryIssueTable>>

    fun fetchLibrary(): Observable<List<LibraryIssueTable>>

    fun deleteRevoked(): Observable<Boolean>

    fun deleteHidden(): Observable<Boolean>

    fun isUserLogged(): Boolean

    fun isLibrarySynced(): Boolean

    fun saveSyncLibrary(isSynced: Boolean)

    fun saveSortTypeFilter(sortType: SortingOption)

    fun trackingFilterArchived()

    fun trackingFilterDownloaded(position: Int)

    fun getHiddenIssues(): Observable<List<LibraryIssueTable>>

    fun getRevokedIssues(): Observable<List<LibraryIssueTable>>

    fun getSortTypeFilter(): SortingOption?
}
