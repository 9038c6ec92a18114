/*
 * Backs the library screen. Reads come from the loader or straight from the issue data source,
 * deletions of hidden or revoked issues go to the data source by a numeric selector, and login,
 * sync and sort settings pass through to stored preferences. Two filter events go to the tracker.
 * The class keeps no state of its own, so call order matters only through what those stores hold.
 */
package app.domain.interactor

import android.util.SparseArray
import app.data.source.LibraryIssueDataSource
import app.mylibrary.model.SortingOption
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

class LibraryIssuesManager(
    private val libraryIssuesLoaderInteractor: LibraryIssuesLoader,
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoAnalyticsRepository: Tracker,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
) : LibraryIssuesInteractor {
    /**
     * Goes through the loader, unlike the other reads, which query the data source directly.
     */
    override fun fetchLibrary(): Observable<List<LibraryIssueTable>> =
        libraryIssuesLoaderInteractor.loadLibraryIssues()

    override fun getCurrentActiveLibraryIssues(): Observable<List<LibraryIssueTable>> =
        newsstandsDatabaseRepository.activeLibraryIssues

    override fun getHiddenIssues(): Observable<List<LibraryIssueTable>> =
        newsstandsDatabaseRepository.hiddenIssues

    // 3 selects the hidden issues
    override fun deleteHidden(): Observable<Boolean> =
        newsstandsDatabaseRepository.deleteIssuesBy(3)

    override fun getRevokedIssues(): Observable<List<LibraryIssueTable>> =
        newsstandsDatabaseRepository.revokedIssues

    // 2 selects the revoked issues
    override fun deleteRevoked(): Observable<Boolean> =
        newsstandsDatabaseRepository.deleteIssuesBy(2)

    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()

    override fun isLibrarySynced(): Boolean = userManagerRepository.isLibrarySynced()

    override fun saveSyncLibrary(isSynced: Boolean) =
        userManagerRepository.saveLibrarySynced(isSynced)

    override fun getSortTypeFilter(): SortingOption = userManagerRepository.getMyLibrarySortType()

    override fun saveSortTypeFilter(sorting: SortingOption) =
        userManagerRepository.saveMyLibrarySortType(sorting)

    /**
     * Sends the action with no parameters.
     */
    override fun trackingFilterArchived() =
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_filter_archived)

    /**
     * The option is sent as its decimal string under one key, so 2 is reported as "2".
     */
    override fun trackingFilterDownloaded(sortingOption: Int) {
        val trackingValues = SparseArray<String>(1)
        trackingValues.put(
            R.string.an_param_bookmarks_filter_downloaded,
            sortingOption.toString(),
        )
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_issues_filter_downloaded,
            trackingValues,
        )
    }
}
