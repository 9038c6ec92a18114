/*
 * Drives the My Library screen: it loads the user's issues, splits them into the issues,
 * downloaded and archived tabs, and keeps those three lists in step with the view as issues are
 * downloaded, opened, archived, deleted or returned. Loading starts at loadMyLibrary, passes
 * through the sync check to fetchIssues, and ends in onLoadAllIssues, which stores allIssues and
 * redraws every tab under the current sorting and search query. Later events from the view and the
 * download system change single issue views in place. The presenter then asks the view to refresh
 * the matching rows by their position in each tab list. Rx work is subscribed on one constructor
 * scheduler and observed on the other, and the open and download streams are tracked per issue id
 * so they can be cancelled.
 */
package app.mylibrary.presenter

import android.annotation.SuppressLint
import android.util.Log
import android.util.SparseArray
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.IssueFetcher
import app.domain.interactor.IssueSorter
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.CalnovoSdkInteractor
import app.navigation.Navigator
import app.library.filter.KeyedSubscriptions
import app.library.filter.mapToRecyclerItemsByTitle
import app.sync.LibrarySyncController
import app.tracking.api.Tracker
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import app.ui.util.subscribeErrorSafe
import reader.presenter.BasePresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.LibraryState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.LibraryTab
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.ActionEvent
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.SyncStatus
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.utils.IssueIdentifier
import app.domain.model.IssueIdentifierModel
import app.mylibrary.model.DownloadStatus
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.SortingOption
import app.mylibrary.model.createMyLibraryItemRecyclerItemWith
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.lang.kotlin.filterNotNull
import rx.lang.kotlin.subscribeBy

/**
 * The two schedulers go to BasePresenter and are reused by every chain below: subscribeOn moves
 * the work off the observing thread, and observeOn brings results back before the view is touched.
 */
class MyLibraryPresenter(
    private val view: MyLibraryFragmentsView,
    private val issuesInteractor: LibraryIssuesInteractor,
    private val fetchIssuesInteractor: IssueFetcher,
    private val issueViewSortingInteractor: IssueSorter,
    private val checkoutInteractor: CheckoutInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val aycrCommonInteractor: IssueAccessGate,
    private val calnovoAnalyticsRepository: Tracker,
    private val navigator: Navigator,
    private val archiveInteractor: ArchiveStateRepository,
    private val syncLibraryServiceRepository: LibrarySyncController,
    private val recommendationsInteractor: RecommendationTracker,
    private val coroutineDispatchers: CoroutineDispatchers,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), MyLibraryFragmentsPresenter {

    /**
     * Rows of the issues tab, in display order. Positions in this list are the positions passed to
     * the view's insert, delete and update calls, so it must always be changed together with the
     * view.
     */
    private val issues = mutableListOf<MyLibraryIssue>()
    /**
     * Rows of the downloaded tab, kept position for position with the view in the same way as
     * issues.
     */
    private val downloadedIssues = mutableListOf<MyLibraryIssue>()
    /**
     * Rows of the archived tab, kept position for position with the view in the same way as
     * issues.
     */
    private val archivedIssues = mutableListOf<MyLibraryIssue>()
    /**
     * Issue views removed by uncheckout during this presenter's lifetime, in the order they were
     * removed; handed back through getRemovedIssuesForResult.
     */
    private val uncheckoutIssues = mutableListOf<MyLibraryIssueView>()
    /**
     * Holds one open or download subscription per issue id, so a new request or a cancel for the
     * same issue can end the earlier stream.
     */
    private val openIssueSubscriptions = KeyedSubscriptions<Int>()
    /**
     * Current search text, where empty means no filtering. It is read by filterSearch and by the
     * empty-state checks.
     */
    private var searchQuery = ""

    /**
     * Every library issue from the last fetch, unfiltered. It stays null until the first load,
     * which openIssueItemFromDeeplink uses to tell whether the library is loaded yet. Lookups by
     * issue and publication id search this list, not the tab lists.
     */
    private var allIssues: List<MyLibraryIssue>? = null

    /**
     * A deeplink's publication and issue ids that arrived before the library was loaded. The
     * issue is opened once the library loads.
     */
    private var pendingDeeplinkIssue: Pair<Int, Int>? = null

    /**
     * Read once at construction from the saved sort type, falling back to publication date order
     * when nothing is saved. Later, setSortingSelected changes it only in memory.
     */
    private var currentSorting = issuesInteractor.getSortTypeFilter() ?: SortingOption.PublicationDateSorting

    /**
     * Matches a row when the query is empty, or when its publication name or issue name contains
     * the query, ignoring case. Rows without an issueView never match a non-empty query. For
     * example, the query "gard" keeps an issue whose publication is named "Weekly Garden".
     */
    private val filterSearch: (MyLibraryIssue) -> Boolean = {
        if (searchQuery.isEmpty()) {
            true
        } else {
            it.issueView?.publicationName?.contains(searchQuery, ignoreCase = true) == true
                    || it.issueView?.name?.contains(searchQuery, ignoreCase = true) == true
        }
    }

    /**
     * Inserts the view into the archived tab at the position the archived sort would give it under
     * the current sorting.
     */
    private fun addToArchivedIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndAddToList(myLibraryIssueView, archivedIssues, issueViewSortingInteractor::sortByPublishDateFilterIssuesArchived,
            issueViewSortingInteractor::sortByPurchaseDateFilterIssuesArchived, view::addIssueToArchivedFragment)
    }


    /**
     * Same as addToArchivedIssues, but uses the downloaded tab and its sort functions.
     */
    private fun addToDownloadedIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndAddToList(myLibraryIssueView, downloadedIssues, issueViewSortingInteractor::sortByPublishDateFilterIssuesDownloaded,
            issueViewSortingInteractor::sortByPurchaseDateFilterIssuesDownloaded, view::addIssueToDownloadFragment)
    }

    /**
     * Same as addToArchivedIssues, but uses the issues tab and its sort functions.
     */
    private fun addToIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndAddToList(myLibraryIssueView, issues, issueViewSortingInteractor::sortByPublishDate,
            issueViewSortingInteractor::sortByPurchaseDate, view::addIssueToIssuesFragment)
    }

    /**
     * Deletes the stored issues that are marked hidden, then tells the user about them. The delete
     * runs inside flatMap on the subscribe scheduler, before the list reaches onNext.
     */
    private fun checkHiddenIssues() {
        issuesInteractor.getHiddenIssues()
            .flatMap(::deleteHiddenIssues)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeErrorSafe(
                onNext = {
                    if (it.isNotEmpty()) {
                        // A single issue is named, and two or more are counted. For example, three
                        // hidden issues give notifyIssuesHidden(3), and an empty list shows
                        // nothing.
                        if (it.size == 1) {
                            view.notifyIssueHidden(it[0].name)
                        } else {
                            view.notifyIssuesHidden(it.size)
                        }
                    }
                }
            )
    }

    /**
     * When the library is already synced, the issues are fetched at once. Otherwise the sync
     * service is bound first, and the fetch waits for its connection.
     */
    private fun checkLibrarySync() {
        if (issuesInteractor.isLibrarySynced()) {
            view.render(LibraryState.SyncState(SyncStatus.SYNCED))
            fetchIssues()
        } else {
            createServiceIntent()
        }
    }

    /**
     * Turns a null IssueInformation into an error carrying a bare Throwable. In updateSizes that
     * error ends the whole stream and reaches its onError, so the items after it get no size.
     */
    private fun checkNullIssueInformation(issueInformation: IssueInformation?): Observable<IssueInformation> {
        return issueInformation?.let { Observable.just(it) } ?: Observable.error(Throwable())
    }

    /**
     * Mirrors checkHiddenIssues for revoked issues: it deletes first, then notifies by name for
     * one issue or by count for several.
     */
    private fun checkRevokedIssues() {
        issuesInteractor.getRevokedIssues()
            .flatMap(::deleteRevokedIssues)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeErrorSafe(
                onNext = {
                    if (it.isNotEmpty()) {
                        if (it.size == 1) {
                            view.notifyIssueRevoked(it[0].name)
                        } else {
                            view.notifyIssuesRevoked(it.size)
                        }
                    }
                }
            )
    }

    /**
     * Shows or hides the downloaded tab's empty state. The flag passed to the view tells it
     * whether a search query is active while the tab is empty.
     */
    private fun checkShowEmptyDownloaded() {
        when {
            downloadedIssues.isEmpty() -> view.showEmptyDownloads(searchQuery.isNotEmpty())
            else -> view.hideEmptyDownloads()
        }
    }

    /**
     * Applies the same empty-state rule to the issues tab.
     */
    private fun checkShowEmptyLibrary() {
        when {
            issues.isEmpty() -> view.showEmptyLibrary(searchQuery.isNotEmpty())
            else -> view.hideEmptyLibrary()
        }
    }

    /**
     * Applies the same empty-state rule to the archived tab.
     */
    private fun checkShowEmptyStateArchived() {
        when {
            archivedIssues.isEmpty() -> view.showEmptyArchived(searchQuery.isNotEmpty())
            else -> view.hideEmptyArchived()
        }
    }

    /**
     * Shows the syncing state, then binds the sync service. The listener is set before binding, so
     * it is in place when the connection reports back; on connect it switches to synced and
     * fetches the issues.
     */
    private fun createServiceIntent() {
        view.render(LibraryState.SyncState(SyncStatus.SYNCING))
        syncLibraryServiceRepository.setOnSyncServiceConnectedListener {
            view.render(LibraryState.SyncState(SyncStatus.SYNCED))
            fetchIssues()
        }
        syncLibraryServiceRepository.bindLibrarySyncService()
    }

    /**
     * Removes the view's row from the archived tab and tells the view the removed position.
     */
    private fun deleteFromArchivedIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(myLibraryIssueView, archivedIssues, view::deleteIssueToArchivedFragment)
    }


    /**
     * Removes the view's row from the downloaded tab and tells the view the removed position.
     */
    private fun deleteFromDownloadedIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(myLibraryIssueView, downloadedIssues, view::deleteIssueToDownloadFragment)
    }

    /**
     * Removes the view's row from the issues tab and tells the view the removed position.
     */
    private fun deleteFromIssues(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(myLibraryIssueView, issues, view::deleteIssueToIssuesFragment)
    }

    /**
     * Deletes the stored hidden issues only when the list has entries. The list is passed on
     * unchanged, so the caller can still report it.
     */
    private fun deleteHiddenIssues(hiddenIssues: List<LibraryIssueTable>): Observable<List<LibraryIssueTable>> {
        if (hiddenIssues.isNotEmpty()) {
            issuesInteractor.deleteHidden()
        }
        return Observable.just(hiddenIssues)
    }

    /**
     * Deletes only the selected issues whose status passes filterOnlyDownloadedIssues.
     * successIssuesId collects the ids of the views returned by deleteIssuesWith, and in
     * onCompleted it decides which message is shown.
     */
    private fun deleteIssuesCheckingBookmarks(myLibraryIssues: List<MyLibraryIssueView>, deleteBookmarks: Boolean) {
        val successIssuesId = HashSet<Int>()
        val downloadedIssues = filterOnlyDownloadedIssues(myLibraryIssues)
        // With nothing to delete, the id set stays empty, so showDeletedIssueMessage takes its
        // multiple branch and reports a count of 0.
        if (downloadedIssues.isEmpty()) {
            showDeletedIssueMessage(successIssuesId, downloadedIssues)
        } else {
            val issueIdentifiers = downloadedIssues.map { IssueIdentifier(it.issueId, it.publicationId) }
            // deletedIssues is passed to deleteIssuesWith twice: once as the ids to delete, and
            // once as the list whose ids count as deleted.
            val deletedIssues = issueIdentifiers.map { IssueIdentifierModel(it.publicationId, it.issueId) }
            Observable.just(deletedIssues)
                .flatMap { deleteIssuesWith(it, deleteBookmarks, deletedIssues) }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = { issues ->
                        issues.map { issue ->
                            successIssuesId.add(issue.issueId)
                            // For each returned view, its row is dropped from the downloaded tab
                            // and its rows in the other tabs are refreshed. Its status is already
                            // NotDownloaded2, set by deleteIssuesWith, and the delete is then
                            // logged with the bookmark choice.
                            deleteFromDownloadedIssues(issue)
                            updateIssueItem(issue)
                            trackActionDeleteIssue(issue, deleteBookmarks)
                        }
                        checkLibraryEmptyViews()
                        checkShowEmptyDownloaded()
                        this@MyLibraryPresenter.view.onDeletionDone()
                    },
                    onError = {
                        this@MyLibraryPresenter.view.onDeletionDone()
                        this@MyLibraryPresenter.view.render(LibraryState.ErrorState(ActionEvent.AllActionsEvent))
                    },
                    onCompleted = {
                        showDeletedIssueMessage(successIssuesId, downloadedIssues)
                    }
                )
        }
    }

    /**
     * Asks the SDK to delete the issue files. For each emission it then picks, from the current
     * tab's rows, the ones whose ids are in successIssuesToDelete, sets their status to
     * NotDownloaded2 in place and emits those views. The value emitted by the SDK call is not
     * read.
     */
    private fun deleteIssuesWith(
        issuesToDelete: List<IssueIdentifierModel>,
        deleteBookmarks: Boolean,
        successIssuesToDelete: List<IssueIdentifierModel>
    ): Observable<List<MyLibraryIssueView>> =
        calnovoSdkInteractor.deleteIssues(issuesToDelete.map(IssueIdentifierModel::issueId), deleteBookmarks).flatMap {
            val idIssuesSuccessDeleted = successIssuesToDelete.map { it.issueId }
            // When the view pager position maps to no action mode, an empty list is emitted. No
            // rows change, and the final message reports a count of 0.
            val libraryActionMode = getLibraryActionMode() ?: return@flatMap Observable.just(emptyList<MyLibraryIssueView>())
            // Only the current tab's rows are searched, so an issue absent from that tab is not
            // returned. For example, a delete started in the downloaded tab looks only in
            // downloadedIssues, while bookmarks mode falls back to issues.
            val issuesFiltered = getDataSet(libraryActionMode)?.filter { idIssuesSuccessDeleted.contains(it.issueId); }
            val issuesToReturn: List<MyLibraryIssueView> = issuesFiltered?.mapNotNull {
                it.issueView?.apply { downloadStatus = DownloadStatus.NotDownloaded2 }
            } ?: emptyList()
            Observable.just(issuesToReturn)
        }

    /**
     * Mirrors deleteHiddenIssues for revoked issues: it deletes only when the list has entries and
     * passes the list on unchanged.
     */
    private fun deleteRevokedIssues(revokedIssues: List<LibraryIssueTable>): Observable<List<LibraryIssueTable>> {
        if (revokedIssues.isNotEmpty()) {
            issuesInteractor.deleteRevoked()
        }
        return Observable.just(revokedIssues)
    }

    /**
     * Keeps the views whose status is Downloading, NotDownloaded, Downloaded or Failed. Any other
     * status, such as NotDownloaded2, Expired or Completed, is left out.
     */
    private fun filterOnlyDownloadedIssues(issues: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        issues.filter {
            it.downloadStatus == DownloadStatus.Downloading ||
                    it.downloadStatus == DownloadStatus.NotDownloaded ||
                    it.downloadStatus == DownloadStatus.Downloaded ||
                    it.downloadStatus == DownloadStatus.Failed
        }

    /**
     * Stops at the first issue the SDK reports bookmarks for. An empty list gives false.
     */
    private fun hasAnyBookmark(issues: List<MyLibraryIssueView>): Boolean {
        issues.forEach {
            if (calnovoSdkInteractor.hasBookmarks(it.publicationId, it.issueId)) return true
        }
        return false
    }

    /**
     * Downloaded and NotDownloaded are the statuses that keep an issue in the downloaded tab when
     * its archive state changes.
     */
    private fun isDownloadGroup(downloadStatus: DownloadStatus) =
        downloadStatus in listOf(DownloadStatus.Downloaded, DownloadStatus.NotDownloaded)

    /**
     * Inserts one view into a tab list at the position the current sorting gives it. It copies the
     * tab's views, adds the new one, sorts the copy and takes the new view's index there. For
     * example, if the sorted copy puts it third, the row is inserted at index 2 and
     * insertInFragment gets index 2. Under GroupByTitle, or any other option, the sort result is
     * empty, the index is -1 and nothing is inserted.
     */
    private fun mapToRecyclerItemAndAddToList(
        myLibraryIssueView: MyLibraryIssueView, issuesList: MutableList<MyLibraryIssue>,
        getSortByPublishDate: (List<MyLibraryIssueView>) -> List<MyLibraryIssueView>,
        getSortByPurchaseDate: (List<MyLibraryIssueView>) -> List<MyLibraryIssueView>,
        insertInFragment: (Int, MutableList<MyLibraryIssue>) -> Unit
    ) {
        // Rows without an issueView are skipped here, so indexes in this copy match tab positions
        // only while every row carries a view.
        val uniqueIssuesView = issuesList.mapNotNull {it.issueView }.toMutableList()

        uniqueIssuesView.add(myLibraryIssueView)

        val issueSorted = when (getSortingSelected()) {
            SortingOption.PublicationDateSorting -> getSortByPublishDate(uniqueIssuesView)
            SortingOption.GroupByDate -> getSortByPurchaseDate(uniqueIssuesView)
            else -> emptyList()
        }

        // The new view is found by its id here, while the removal helper matches rows by issueId.
        val issueSortedInPosition = issueSorted.indexOfFirst { it.id == myLibraryIssueView.id }

        val myLibraryItemToAdd = createMyLibraryItemRecyclerItemWith(myLibraryIssueView)
        // A row already in the list, by the row type's equals, is not added again, so repeated
        // adds do not duplicate rows.
        if (issueSortedInPosition >= 0 && !issuesList.contains(myLibraryItemToAdd)) {
            issuesList.add(issueSortedInPosition, myLibraryItemToAdd)
            insertInFragment(issueSortedInPosition, issuesList)
        }
    }

    /**
     * Removes one view's row. It finds the first row with the same issueId and removes it only if
     * a row built from the view is also contained in the list. It then tells the view the removed
     * index; when no row matches, the index stays -1 and nothing changes.
     */
    private fun mapToRecyclerItemAndRemoveFromList(
        myLibraryIssueView: MyLibraryIssueView, fromList: MutableList<MyLibraryIssue>,
        removeIssue: (Int, MutableList<MyLibraryIssue>) -> Unit) {

        val uniqueIssuesView = fromList.mapNotNull {it.issueView }.toMutableList()

        var index = -1
        for (i in uniqueIssuesView.indices) {
            if (uniqueIssuesView[i].issueId == myLibraryIssueView.issueId) {
                index = i
                break
            }
        }

        val myLibraryItemToDelete = createMyLibraryItemRecyclerItemWith(myLibraryIssueView)
        if (index >= 0 && fromList.contains(myLibraryItemToDelete)) {
            fromList.removeAt(index)
            removeIssue(index, fromList)
        }
    }

    /**
     * A RetrofitException whose kind is 1 is shown with NoActionEvent. Every other error, Retrofit
     * or not, gets AllActionsEvent.
     */
    @SuppressLint("SwitchIntDef")
    private fun onIssuesRequestError(error: Throwable) {
        when (error) {
            is RetrofitException ->
                when (error.kind) {
                    1 ->
                        view.render(LibraryState.ErrorState(ActionEvent.NoActionEvent))
                    else -> view.render(LibraryState.ErrorState(ActionEvent.AllActionsEvent))
                }
            else -> view.render(LibraryState.ErrorState(ActionEvent.AllActionsEvent))
        }
    }

    /**
     * Runs after each fetch. allIssues is set first because every later step reads it: the tab
     * redraw, the size lookups, and the pending deeplink at the end, which can be found only once
     * the list is stored.
     */
    private fun onLoadAllIssues(issues: List<MyLibraryIssue>) {
        allIssues = issues
        showIssuesAndFragments(getSortingSelected())
        checkLibraryEmptyViews()
        // The size subscription is registered with addSubscription, so unSubscribeRX in
        // onLoadingCancelled ends it along with the other streams.
        addSubscription(
            updateSizes(
                calnovoSdkInteractor.getIssuesInformation().map {
                    it.toList()
                }
            )
        )
        checkRevokedIssues()
        checkHiddenIssues()
        refreshBookmarks()
        pendingDeeplinkIssue?.let { openIssueItemFromDeeplink(it.first, it.second) }
    }

    /**
     * Redraws from the stored allIssues grouped by title, whatever sorting is currently selected.
     */
    private fun onLoadPublicationIssues() {
        showIssuesAndFragments(SortingOption.GroupByTitle)
        checkLibraryEmptyViews()
    }

    /**
     * Marks the issue Failed, then shows one message. The forbidden-download check comes first, so
     * an error that also counts as a network error gets the forbidden message.
     */
    @SuppressLint("SwitchIntDef")
    private fun onOpenIssueRequestError(myLibraryIssueView: MyLibraryIssueView, error: Throwable) {
        setDownloadErrorStatus(myLibraryIssueView)
        when {
            error.isForbiddenDownloadError() -> {
                view.showForbiddenDownloadByUserPreferencesError(myLibraryIssueView)
            }
            error.isNetworkError() -> {
                view.showDownloadNetworkError(error, myLibraryIssueView)
            }
            else -> {
                view.showDownloadUnexpectedError(error, myLibraryIssueView)
            }
        }
    }

    private fun refreshBookmarks() {
        view.refreshBookmarks()
    }

    private fun refreshIssues(listToRefresh: MutableList<MyLibraryIssue>, newList: List<MyLibraryIssue>) {
        listToRefresh.clear()
        listToRefresh.addAll(newList)
    }

    /**
     * Changes the view object in place, then refreshes every tab row that shows it.
     */
    private fun setDownloadErrorStatus(myLibraryIssueView: MyLibraryIssueView) {
        myLibraryIssueView.downloadStatus = DownloadStatus.Failed
        updateIssueItem(myLibraryIssueView)
    }

    /**
     * An issue that is already Downloaded keeps its status. Any other status becomes Downloading
     * and its rows are refreshed.
     */
    private fun setDownloadProgressStatus(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.downloadStatus != DownloadStatus.Downloaded) {
            myLibraryIssueView.downloadStatus = DownloadStatus.Downloading
            updateIssueItem(myLibraryIssueView)
        }
    }

    /**
     * Finds the issue in allIssues by both ids, writes its file size in megabytes into its view
     * and returns that view. The file size is read from the SDK even when nothing matches. A null
     * input or no match gives null, which updateSizes then drops.
     */
    private fun setSizeTo(issueInformation: IssueInformation?): MyLibraryIssueView? {
        return if (issueInformation != null) {
            val myLibraryIssue = allIssues?.firstOrNull {
                issueInformation.issueId == it.issueId && issueInformation.publicationId == it.publicationId
            }
            val fileSize = calnovoSdkInteractor.getIssueFileSize(issueInformation.issueId)
            // bytes to megabytes
            myLibraryIssue?.issueView?.size = (fileSize / 1048576f).toLong()
            myLibraryIssue?.issueView
        } else {
            null
        }
    }

    /**
     * Sorts all views with the archived variant of the sort, builds one row per view and applies
     * the search filter. It then replaces archivedIssues with the result and hands the list to the
     * view.
     */
    private fun showArchivedIssuesSortedByPublishDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPublishDateFilterIssuesArchived(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(archivedIssues, filteredIssues)
        view.showArchivedIssues(archivedIssues)
    }

    /**
     * Same steps as the publish-date version, using the archived purchase-date sort.
     */
    private fun showArchivedIssuesSortedByPurchaseDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPurchaseDateFilterIssuesArchived(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(archivedIssues, filteredIssues)
        view.showArchivedIssues(filteredIssues)
    }

    /**
     * Title mode builds the rows with mapToRecyclerItemsByTitle instead of one row per view. It
     * also passes true as the extra argument when handing the list to the view.
     */
    private fun showArchivedIssuesSortedByTitle(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByTitleFilterIssuesArchived(allIssuesView)
            .mapToRecyclerItemsByTitle()
            .filter(filterSearch)
        refreshIssues(archivedIssues, filteredIssues)
        view.showArchivedIssues(archivedIssues, true)
    }

    /**
     * Logs the renew popup, then asks the view to show it.
     */
    private fun showCheckoutExpiredMessage(myLibraryIssueView: MyLibraryIssueView) {
        trackShowRenewPopup(myLibraryIssueView)
        view.showCheckoutExpiredMessage(myLibraryIssueView)
    }

    /**
     * When exactly one id succeeded, its publication and issue name are looked up in deletedIssues
     * and shown, and nothing is shown if that id is not there. Any other count, including 0, is
     * shown as a number.
     */
    private fun showDeletedIssueMessage(successIssuesId: HashSet<Int>, deletedIssues: List<MyLibraryIssueView>) {
        if (successIssuesId.size == 1) {
            val issueId = successIssuesId.first()
            deletedIssues.find { issueId == it.issueId }?.let {
                view.showSingleDeletionSucceed(it.publicationName, it.name)
            }
        } else {
            view.showMultipleDeletionSucceed(successIssuesId.size)
        }
    }

    /**
     * Downloaded-tab counterpart of showArchivedIssuesSortedByPublishDate, which replaces
     * downloadedIssues instead.
     */
    private fun showDownloadedIssuesSortedByPublishDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPublishDateFilterIssuesDownloaded(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(downloadedIssues, filteredIssues)
        view.showDownloadedIssues(filteredIssues)
    }

    /**
     * Downloaded-tab counterpart using the purchase-date sort.
     */
    private fun showDownloadedIssuesSortedByPurchaseDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPurchaseDateFilterIssuesDownloaded(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(downloadedIssues, filteredIssues)
        view.showDownloadedIssues(filteredIssues)
    }

    /**
     * Title-mode version for the downloaded tab, with grouped rows and the extra true argument.
     */
    private fun showDownloadedIssuesSortedByTitle(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByTitleFilterIssuesDownloaded(allIssuesView)
            .mapToRecyclerItemsByTitle()
            .filter(filterSearch)
        refreshIssues(downloadedIssues, filteredIssues)
        view.showDownloadedIssues(downloadedIssues, true)
    }

    /**
     * Redraws all three tabs from allIssues for the given option, then always asks the view to
     * filter bookmarks, even when nothing is loaded. The idle state is rendered only when
     * allIssues has at least one issue, so an empty or missing library keeps its previous state.
     */
    private fun showIssuesAndFragments(type: SortingOption) {
        if (!allIssues.isNullOrEmpty()) {
            view.render(LibraryState.IdleState)
        }
        // While allIssues is null, no tab list is touched.
        allIssues?.let { issues ->
            val allIssuesView = issues.mapNotNull { it.issueView }
            when (type) {
                SortingOption.GroupByDate -> {
                    showIssuesSortedByPurchaseDate(allIssuesView)
                    showDownloadedIssuesSortedByPurchaseDate(allIssuesView)
                    showArchivedIssuesSortedByPurchaseDate(allIssuesView)
                    checkLibraryEmptyViews()
                }
                SortingOption.PublicationDateSorting -> {
                    showIssuesSortedByPublishDate(allIssuesView)
                    showDownloadedIssuesSortedByPublishDate(allIssuesView)
                    showArchivedIssuesSortedByPublishDate(allIssuesView)
                    checkLibraryEmptyViews()
                }
                SortingOption.GroupByTitle -> {
                    showIssuesSortedByTitle(allIssuesView)
                    showDownloadedIssuesSortedByTitle(allIssuesView)
                    showArchivedIssuesSortedByTitle(allIssuesView)
                    checkLibraryEmptyViews()
                }
            }
        }
        view.filterBookmarks()
    }

    /**
     * Issues-tab counterpart of the archived and downloaded functions above, which replaces issues
     * instead.
     */
    private fun showIssuesSortedByPublishDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPublishDate(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(issues, filteredIssues)
        view.showIssues(filteredIssues)
    }

    /**
     * Issues-tab version using the purchase-date sort.
     */
    private fun showIssuesSortedByPurchaseDate(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByPurchaseDate(allIssuesView)
            .map { createMyLibraryItemRecyclerItemWith(it) }
            .filter(filterSearch)
        refreshIssues(issues, filteredIssues)
        view.showIssues(filteredIssues)
    }

    /**
     * Title-mode version for the issues tab, with grouped rows and the extra true argument.
     */
    private fun showIssuesSortedByTitle(allIssuesView: List<MyLibraryIssueView>) {
        val filteredIssues = issueViewSortingInteractor.sortByTitle(allIssuesView)
            .mapToRecyclerItemsByTitle()
            .filter(filterSearch)
        refreshIssues(issues, filteredIssues)
        view.showIssues(issues, true)
    }

    /**
     * Returns true when at least one selected row has status Downloaded or NotDownloaded. Rows
     * without a view are ignored.
     */
    private fun toggleDeleteMenuIcon(issues: List<MyLibraryIssue>, selectedIssueIds: List<Int>): Boolean {
        return issues.map { it.issueView }
            .filterNotNull()
            .filter { selectedIssueIds.contains(it.issueId) }
            .filter {
                it.downloadStatus == DownloadStatus.Downloaded || it.downloadStatus == DownloadStatus.NotDownloaded
            }.isNotEmpty()
    }

    /**
     * Returns true when between 1 and 20 of the selected rows have status NotDownloaded2. For
     * example, 21 such rows give false, and so do 0.
     */
    private fun toggleDownloadMenuIcon(issues: List<MyLibraryIssue>, selectedIssueIds: List<Int>): Boolean {
        val notDownloadedIssuesToDownload = issues.map { it.issueView }
            .filterNotNull()
            .filter { selectedIssueIds.contains(it.issueId) }
            .filter { it.downloadStatus == DownloadStatus.NotDownloaded2 }
        return notDownloadedIssuesToDownload.size in 1..20
    }

    /**
     * Builds the delete event parameters, keyed by string resource ids. The access type is the
     * checkout action name when isCheckout is set and the entitlement action name otherwise.
     */
    private fun trackActionDeleteIssue(myLibraryIssueView: MyLibraryIssueView, deleteBookmarks: Boolean) {
        val isCheckout = when {
            myLibraryIssueView.isCheckout -> calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else -> calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement)
        }
        val parameters: SparseArray<String> = SparseArray()
        parameters.put(R.string.an_param_issue_id, myLibraryIssueView.issueId.toString())
        parameters.put(R.string.an_param_publication_id, myLibraryIssueView.publicationId.toString())
        parameters.put(R.string.an_param_access_type, isCheckout)
        parameters.put(R.string.an_param_delete_bookmarks, deleteBookmarks.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_action_delete_issue, parameters)
    }

    /**
     * Sends the renew button click with the issue and publication ids.
     */
    private fun trackClickRenewSubscription(myLibraryIssueView: MyLibraryIssueView) {
        val parametersRenewSubscribe: SparseArray<String> = SparseArray()
        parametersRenewSubscribe.put(R.string.an_param_issue_id, myLibraryIssueView.issueId.toString())
        parametersRenewSubscribe.put(R.string.an_param_publication_id, myLibraryIssueView.publicationId.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_click_renew_sub_button, parametersRenewSubscribe)
    }

    /**
     * Sends the library issue click with both ids, and with the access type chosen the same way as
     * in trackActionDeleteIssue.
     */
    private fun trackOpenIssueClickEvent(myLibraryIssueView: MyLibraryIssueView) {
        val parameters: SparseArray<String> = SparseArray()
        parameters.put(R.string.an_param_publication_id, myLibraryIssueView.publicationId.toString())
        parameters.put(R.string.an_param_issue_id, myLibraryIssueView.issueId.toString())
        val isCheckout = when {
            myLibraryIssueView.isCheckout -> calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else -> calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement)
        }
        parameters.put(R.string.an_param_access_type, isCheckout)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_library_issue, parameters)
    }

    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        // trackReadEvent is a suspend function, so it runs in a coroutine
        CoroutineLauncher.launch(
            { recommendationsInteractor.trackReadEvent(publicationId, issueId) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends the renew popup event with the issue and publication ids.
     */
    private fun trackShowRenewPopup(myLibraryIssueView: MyLibraryIssueView) {
        val parametersRenewPopUp: SparseArray<String> = SparseArray()
        parametersRenewPopUp.put(R.string.an_param_issue_id, myLibraryIssueView.issueId.toString())
        parametersRenewPopUp.put(R.string.an_param_publication_id, myLibraryIssueView.publicationId.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_event_renew_sub_popup, parametersRenewPopUp)
    }

    /**
     * Sends one action per sorting option. PublicationDateSorting maps to the group-by-date
     * action, and GroupByDate maps to the sort-by-purchase-date action.
     */
    private fun trackingSorting(sortingOption: SortingOption) {
        when (sortingOption) {
            SortingOption.PublicationDateSorting -> calnovoAnalyticsRepository.trackAction(R.string.an_action_library_group_by_date)
            SortingOption.GroupByTitle -> calnovoAnalyticsRepository.trackAction(R.string.an_action_library_group_by_title)
            SortingOption.GroupByDate -> calnovoAnalyticsRepository.trackAction(R.string.an_action_library_sort_by_purchase_date)
        }
    }

    /**
     * Finds the issue in allIssues by both ids and sets the status and progress on its view in
     * place, where a null progress resets progress to 0. It then refreshes the issue's rows and
     * returns the view. When allIssues is null or no issue matches, nothing changes and null is
     * returned.
     */
    private fun updateIssueViewDownloadStatus(
        issuePublicationId: Int,
        issueId: Int,
        downloadStatus: DownloadStatus,
        progress: Float? = null
    ): MyLibraryIssueView? {
        val myLibraryIssue = allIssues?.firstOrNull { it.issueId == issueId && it.publicationId == issuePublicationId }
        myLibraryIssue?.issueView?.let { issueView ->
            issueView.downloadStatus = downloadStatus
            if (progress != null) {
                issueView.progress = progress
            } else {
                issueView.progress = 0f
            }
            updateIssueItem(issueView)
        }
        return myLibraryIssue?.issueView
    }

    /**
     * Gives each issue its file size. The SDK list is flattened, null items become an error,
     * setSizeTo writes each size, unmatched items are dropped, and each updated view's rows are
     * refreshed. Any error renders the general error state and ends the stream.
     */
    private fun updateSizes(observableData: Observable<List<IssueInformation>>): Subscription {
        return observableData.flatMapIterable { it }
            .flatMap { checkNullIssueInformation(it) }
            .filter { it != null }
            .map { setSizeTo(it) }
            .filterNotNull()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(
                onNext = { updateIssueItem(it) },
                onError = {
                    view.render(LibraryState.ErrorState(ActionEvent.AllActionsEvent))
                }
            )
    }

    /**
     * Finds the selected rows in the given tab and flips their archive state one by one through
     * changeArchivedStateIssueItem. The success message counts the requested ids, not the rows
     * found.
     */
    override fun bulkArchivingIssues(libraryActionMode: LibraryActionMode, issueIdsToArchive: List<Int>, isArchiving: Boolean) {
        val myLibraryIssues = getDataSet(libraryActionMode)?.filter { issueIdsToArchive.contains(it.issueView?.issueId) }
        val myLibraryIssuesView = myLibraryIssues?.mapNotNull { it.issueView }

        myLibraryIssuesView?.forEach { changeArchivedStateIssueItem(it, isArchiving) }
        view.showBulkArchiveSuccess(isArchiving, issueIdsToArchive.size)
    }

    /**
     * Offers deletion only for selected rows that are Downloaded. It chooses the dialog that warns
     * about bookmarks when any of those rows has one. An empty filtered list still reaches
     * showBulkDeleteDialog, because hasAnyBookmark gives false for it.
     */
    override fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, issueIdsToDelete: List<Int>) {
        val myLibraryIssues = getDataSet(libraryActionMode)?.filter { issueIdsToDelete.contains(it.issueView?.issueId) }
        val myLibraryIssuesView = myLibraryIssues?.mapNotNull { it.issueView }

        myLibraryIssuesView?.filter { it.downloadStatus == DownloadStatus.Downloaded }.let { list ->
            list?.let {
                if (hasAnyBookmark(list)) {
                    view.showBulkDeleteWithBookmarksDialog(list)
                } else {
                    view.showBulkDeleteDialog(list)
                }
            }
        }
    }

    /**
     * Calls downloadIssueItem for each selected row whose status is NotDownloaded2 and reports how
     * many there were. That count also includes rows that downloadIssueItem turns into an
     * expired-checkout message, and it is 0 when none qualify.
     */
    override fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>) {
        val myLibraryIssues = getDataSet(libraryActionMode)?.filter { selectedIds.contains(it.issueView?.issueId) }
        val myLibraryIssuesView = myLibraryIssues?.mapNotNull { it.issueView }
        val myLibraryIssuesNotDownloaded = myLibraryIssuesView?.filter { it.downloadStatus == DownloadStatus.NotDownloaded2 }
        myLibraryIssuesNotDownloaded?.forEach { downloadIssueItem(it) }
        view.showBulkDownloadStart(myLibraryIssuesNotDownloaded?.size ?: 0)
    }

    /**
     * Sets the archived flag on the view and moves its row between the issues and archived tabs.
     * Its downloaded-tab membership is then set from its status, its rows are refreshed and the
     * new state is stored. The add and remove helpers check membership first, so repeating a move
     * does not duplicate rows, and no result handler is attached to the stored update.
     */
    override fun changeArchivedStateIssueItem(myLibraryIssueView: MyLibraryIssueView, archived: Boolean) {
        myLibraryIssueView.isArchived = archived
        if (archived) {
            deleteFromIssues(myLibraryIssueView)
            addToArchivedIssues(myLibraryIssueView)
        } else {
            addToIssues(myLibraryIssueView)
            deleteFromArchivedIssues(myLibraryIssueView)
        }
        if (isDownloadGroup(myLibraryIssueView.downloadStatus)) {
            addToDownloadedIssues(myLibraryIssueView)
        } else {
            deleteFromDownloadedIssues(myLibraryIssueView)
        }
        updateIssueItem(myLibraryIssueView)
        archiveInteractor.updateArchivedState(
            myLibraryIssueView.publicationId,
            myLibraryIssueView.issueId,
            myLibraryIssueView.isArchived,
            myLibraryIssueView.isCheckout
        )
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeErrorSafe()
        checkLibraryEmptyViews()
    }

    /**
     * Chooses the delete dialog by whether the SDK reports bookmarks for this issue.
     */
    override fun checkForIssueBookmarksWhenDeleteClicked(issue: MyLibraryIssueView) {
        if (calnovoSdkInteractor.hasBookmarks(issue.publicationId, issue.issueId)) {
            view.showDeleteIssueWithBookmarksDialog(issue)
        } else {
            view.showDeleteIssueDialog(issue)
        }
    }

    /**
     * Re-checks the empty state of all three tabs. Call it after any change to the tab lists.
     */
    override fun checkLibraryEmptyViews() {
        checkShowEmptyLibrary()
        checkShowEmptyDownloaded()
        checkShowEmptyStateArchived()
    }

    /**
     * A single delete takes the same path as a bulk delete, with a one-item list.
     */
    override fun deleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {
        deleteIssues(listOf(myLibraryIssue), deleteBookmarks)
    }

    override fun deleteIssues(selectedItems: List<MyLibraryIssueView>, deleteBookmarks: Boolean) {
        deleteIssuesCheckingBookmarks(selectedItems, deleteBookmarks)
    }

    /**
     * Starts a download, unless the issue is an expired checkout, which gets the renew message
     * instead. The view is set to Downloading and refreshed before the request is made.
     */
    override fun downloadIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            myLibraryIssueView.downloadStatus = DownloadStatus.Downloading
            updateIssueItem(myLibraryIssueView)
            checkLibraryEmptyViews()
            // The stream is stored under the issue id, so openIssueItem and
            // onLoadingIssueCancelled can end it. On success the status becomes NotDownloaded and
            // the row joins the downloaded tab. A checkout-expired error marks the issue Expired
            // and shows the offline checkout message, and other errors apart from the mobile-data
            // refusal schedule the error to hide and also mark it Expired.
            openIssueSubscriptions.add(
                myLibraryIssueView.issueId,
                aycrCommonInteractor.downloadIssue(myLibraryIssueView.issueId, myLibraryIssueView.isCheckout)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribeBy(
                        onNext = {
                            myLibraryIssueView.downloadStatus = DownloadStatus.NotDownloaded
                            addToDownloadedIssues(myLibraryIssueView)
                            updateIssueItem(myLibraryIssueView)
                        },
                        onError = {
                            when (it) {
                                is CheckoutExpiredException -> {
                                    myLibraryIssueView.downloadStatus = DownloadStatus.Expired
                                    updateIssueItem(myLibraryIssueView)
                                    view.showUserOfflineForReadingACheckoutError()
                                }
                                is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                                    // The mobile-data refusal only shows its message and leaves
                                    // the status at Downloading.
                                    view.showForbiddenDownloadByUserPreferencesError(myLibraryIssueView)
                                }
                                else -> {
                                    view.launchHideErrorDelay(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                                    myLibraryIssueView.downloadStatus = DownloadStatus.Expired
                                    updateIssueItem(myLibraryIssueView)
                                }
                            }
                        },
                        onCompleted = {
                            openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                        }
                    )
            )
        }
    }

    /**
     * Shows loading, then loads all issues. A response can carry both issues and an error: the
     * issues are loaded first and the error is shown after, so a partial result still fills the
     * tabs.
     */
    override fun fetchIssues() {
        view.render(LibraryState.LoadingState)
        addSubscription(
            fetchIssuesInteractor.fetchIssues()
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = { response ->
                        onLoadAllIssues(response.issues.map { createMyLibraryItemRecyclerItemWith(it) })
                        response.error?.let {
                            onIssuesRequestError(it)
                        }
                    },
                    onError = ::onIssuesRequestError
                )
        )
    }

    /**
     * Hides the toolbar menu and waits for the local issues. The emitted value is not read;
     * onLoadPublicationIssues redraws the tabs from the already stored allIssues, grouped by
     * title.
     */
    override fun fetchIssuesByPublicationTitle(publicationId: Int) {
        view.setToolbarMenuVisibility(visible = false)
        addSubscription(
            fetchIssuesInteractor.fetchLocalIssues()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = {
                        onLoadPublicationIssues()
                    },
                    onError = {
                        onIssuesRequestError(it)
                    }
                )
        )
    }

    /**
     * Returns the live archived list rather than a copy, so its positions match the view's rows.
     */
    override fun getArchivedDataSet(): List<MyLibraryIssue> {
        return archivedIssues
    }

    /**
     * Returns the live issues list, so its positions match the view's rows.
     */
    override fun getDataSet(): List<MyLibraryIssue> {
        return issues
    }

    /**
     * Returns the live downloaded list, so its positions match the view's rows.
     */
    override fun getDownloadedDataSet(): List<MyLibraryIssue> {
        return downloadedIssues
    }

    /**
     * Maps the view pager position to a tab, and that tab to its action mode. No position, no tab
     * at that position, or a tab outside these four gives null.
     */
    override fun getLibraryActionMode(): LibraryActionMode? = view.getViewPagerPosition()?.let { pos ->
        LibraryTab.values().firstOrNull { it.position == pos.toInt() }?.let {
            when (it) {
                LibraryTab.ISSUES -> LibraryActionMode.IssuesMode
                LibraryTab.BOOKMARKS -> LibraryActionMode.BookmarksMode
                LibraryTab.DOWNLOADED -> LibraryActionMode.DownloadedMode
                LibraryTab.ARCHIVED -> LibraryActionMode.ArchivedMode
                else -> null
            }
        }
    }

    override fun getRemovedIssuesForResult(): List<MyLibraryIssueView> {
        return uncheckoutIssues
    }

    override fun getSearchQuery(): String = searchQuery

    override fun getSortingSelected(): SortingOption {
        return currentSorting
    }

    override fun goBackToMyLibrary() {
        navigator.closeScreen()
    }

    override fun goBackToShop() {
        navigator.navigateToHomeAndSelectShopTab()
    }

    /**
     * Marks the issue Downloaded and resets its progress to 0.
     */
    override fun hideDownloadedIndicator(issuePublicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(
            issuePublicationId,
            issueId,
            DownloadStatus.Downloaded
        )
    }

    /**
     * Forwards the edit-mode toggle to the view handler for the current tab. Nothing happens when
     * the position maps to no known tab.
     */
    override fun launchEditAction(isEditModeEnabled: Boolean) {
        view.getViewPagerPosition()?.let { pos ->
            LibraryTab.values().firstOrNull { it.position == pos.toInt() }?.let { tab ->
                when (tab) {
                    LibraryTab.ISSUES -> view.onMagazinesEnterEditMode(LibraryActionMode.IssuesMode, isEditModeEnabled)
                    LibraryTab.BOOKMARKS -> view.onBookmarksEnterEditMode(LibraryActionMode.BookmarksMode, isEditModeEnabled)
                    LibraryTab.DOWNLOADED -> view.onDownloadedIssuesEnterEditMode(LibraryActionMode.DownloadedMode, isEditModeEnabled)
                    LibraryTab.ARCHIVED -> view.onArchivedIssuesEnterEditMode(LibraryActionMode.ArchivedMode, isEditModeEnabled)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Logged-out users get the pending state, and no sync or fetch is started.
     */
    override fun loadMyLibrary() {
        if (issuesInteractor.isUserLogged()) {
            checkLibrarySync()
        } else {
            view.render(LibraryState.PendingState)
        }
    }

    /**
     * Bookmark actions are enabled whenever at least one bookmark is selected.
     */
    override fun onBookmarksSelected(selectedCount: Int) {
        view.updateMultiselectButtons(LibraryActionMode.BookmarksMode, selectedCount > 0)
    }

    /**
     * Opens the per-title screen for a grouped row, passing the image views through unchanged.
     */
    override fun onClickGroupedIssues(
        groupedIssues: Array<MyLibraryIssueView>,
        libraryActionMode: LibraryActionMode,
        vararg imageViews: Any
    ) {
        navigator.navigateToTitleIssues(groupedIssues, libraryActionMode, *imageViews)
    }

    /**
     * Opens the reader directly, except for expired checkouts, which get the renew message
     * instead.
     */
    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            view.openReader(myLibraryIssueView)
        }
    }

    /**
     * Marks the issue Completed with progress 0 and reloads its size. It announces the issue by
     * publication and issue name when found, and logs the finished download with the caller's
     * parameters.
     */
    override fun onDownloadIssueCompletedEvent(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>) {
        val issueView = updateIssueViewDownloadStatus(
            issuePublicationId,
            issueId,
            DownloadStatus.Completed
        )
        updateSize(issueId, issuePublicationId)
        issueView?.let { view.showIssueDownloadComplete(it.publicationName, it.name) }
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_finished, trackingParams)
    }

    /**
     * Marks the issue Failed with progress 0 and reloads its size.
     */
    override fun onDownloadIssueErrorEvent(issuePublicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(issuePublicationId, issueId, DownloadStatus.Failed, 0f)
        updateSize(issueId, issuePublicationId)
    }

    /**
     * Paused, stopped and progress events all set the status NotDownloaded; they differ only in
     * the progress they pass.
     */
    override fun onDownloadIssuePausedEvent(issuePublicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(issuePublicationId, issueId, DownloadStatus.NotDownloaded, 0f)
    }

    /**
     * A progress of 0.001f is nonzero, unlike the 0f passed by paused and stopped events.
     */
    override fun onDownloadIssueStarted(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>) {
        updateIssueViewDownloadStatus(issuePublicationId, issueId, DownloadStatus.NotDownloaded, 0.001f)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_start, trackingParams)
    }

    /**
     * Resets the progress and logs the stop as a queued download.
     */
    override fun onDownloadIssueStoppedEvent(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>) {
        updateIssueViewDownloadStatus(issuePublicationId, issueId, DownloadStatus.NotDownloaded, 0f)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_queued, trackingParams)
    }

    /**
     * The progress is passed on as given; no range check is made here.
     */
    override fun onDownloadProgressEvent(issuePublicationId: Int, issueId: Int, downloadStateProgress: Float) {
        updateIssueViewDownloadStatus(issuePublicationId, issueId, DownloadStatus.NotDownloaded, downloadStateProgress)
    }

    /**
     * Opens the filters dialog with the current sorting preselected.
     */
    override fun onFilterActionSelected() {
        view.showFiltersDialog(getSortingSelected())
    }

    /**
     * Works out the multiselect buttons for the current tab. Delete follows toggleDeleteMenuIcon,
     * and download follows toggleDownloadMenuIcon. The next flag is on in the issues and
     * downloaded tabs and the one after it in the archived and downloaded tabs, each only while
     * something is selected. With no resolvable tab nothing is updated, which is why
     * libraryActionMode is non-null at the !!.
     */
    override fun onIssuesSelected(selectedIds: List<Int>, selectedCount: Int) {
        val libraryActionMode = getLibraryActionMode()
        val dataSet = if (libraryActionMode != null) getDataSet(libraryActionMode) else null
        dataSet?.let {
            view.updateMultiselectButtons(
                libraryActionMode!!,
                toggleDeleteMenuIcon(dataSet, selectedIds),
                ((libraryActionMode == LibraryActionMode.IssuesMode ||
                        libraryActionMode == LibraryActionMode.DownloadedMode)
                        && selectedCount > 0),
                ((libraryActionMode == LibraryActionMode.ArchivedMode ||
                        libraryActionMode == LibraryActionMode.DownloadedMode)
                        && selectedCount > 0),
                toggleDownloadMenuIcon(dataSet, selectedIds)
            )
        }
    }

    /**
     * Ends every Rx subscription added through addSubscription, and every per-issue open or
     * download stream.
     */
    override fun onLoadingCancelled() {
        unSubscribeRX()
        openIssueSubscriptions.unsubscribeAll()
    }

    /**
     * Cancels the issue's stream, refreshes its rows and deletes its files with the bookmarks
     * kept. The status becomes NotDownloaded2 only after deleteIssue, so the delete filter still
     * sees the previous status, such as Downloading, and includes the issue.
     */
    override fun onLoadingIssueCancelled(myLibraryIssueView: MyLibraryIssueView) {
        openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
        updateIssueItem(myLibraryIssueView)
        deleteIssue(myLibraryIssueView, deleteBookmarks = false)
        myLibraryIssueView.downloadStatus = DownloadStatus.NotDownloaded2
    }

    /**
     * Saves the current sorting, redraws the tabs with it and logs the choice. setSortingSelected
     * must be called first for a new option to take effect.
     */
    override fun onSortFilterSelected() {
        issuesInteractor.saveSortTypeFilter(getSortingSelected())
        publishResults()
        trackingSorting(getSortingSelected())
    }

    /**
     * Opens one article and records a read event on success. Only forbidden-download errors are
     * shown; other errors produce no message.
     */
    override fun openIssueArticleById(publicationId: Int, issueId: Int, articleId: Int) {
        addSubscription(
            calnovoSdkInteractor.openStoryById(publicationId, issueId, articleId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = { trackReadEventYusp(publicationId, issueId) },
                    onError = { error ->
                        if (error.isForbiddenDownloadError()) {
                            view.showForbiddenDownloadByUserPreferencesError(publicationId, issueId, articleId = articleId)
                        }
                    }
                )
        )
    }

    /**
     * Opens an issue, downloading it when needed. Any earlier stream for the same issue is ended
     * first, so at most one stream is stored per issue id. Checkouts go through openAycrIssue and
     * the rest through the SDK reader. On success the row joins the downloaded tab and a read
     * event is recorded.
     */
    override fun openIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
        trackOpenIssueClickEvent(myLibraryIssueView)
        setDownloadProgressStatus(myLibraryIssueView)
        val issueId = myLibraryIssueView.issueId
        val issuePublicationId = myLibraryIssueView.publicationId
        openIssueSubscriptions.add(
            issueId,
            if (myLibraryIssueView.isCheckout) {
                aycrCommonInteractor.openAycrIssue(issuePublicationId, issueId)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribeBy(
                        onNext = {
                            addToDownloadedIssues(myLibraryIssueView)
                            checkLibraryEmptyViews()
                            trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                        },
                        onError = {
                            if (it is CheckoutExpiredException) {
                                // A checkout-expired error shows its own message and leaves the
                                // status unchanged. Other errors go to onOpenIssueRequestError,
                                // which marks the issue Failed.
                                view.showUserOfflineForReadingACheckoutError()
                            } else {
                                onOpenIssueRequestError(myLibraryIssueView, it)
                            }
                        }
                    )
            } else {
                setDownloadProgressStatus(myLibraryIssueView)
                // On error, onOpenIssueRequestError first marks the issue Failed and the status is
                // then set to Expired, so Expired is what stays. On completion the stream is
                // removed from openIssueSubscriptions.
                calnovoSdkInteractor.openReader(issuePublicationId, issueId)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(observeOnScheduler)
                    .subscribeBy(
                        onNext = {
                            addToDownloadedIssues(myLibraryIssueView)
                            checkLibraryEmptyViews()
                            trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                        },
                        onError = {
                            onOpenIssueRequestError(myLibraryIssueView, it)
                            myLibraryIssueView.downloadStatus = DownloadStatus.Expired
                            updateIssueItem(myLibraryIssueView)
                        },
                        onCompleted = {
                            openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                        }
                    )
            }
        )
    }

    /**
     * Before the library is loaded the request is kept for onLoadAllIssues. Does nothing when the
     * issue is not in the library.
     */
    override fun openIssueItemFromDeeplink(publicationId: Int, issueId: Int) {
        // The request is kept only while allIssues is null and is cleared otherwise, so it runs
        // once. For example, a deeplink for publication 7, issue 42 arriving before the load
        // stores (7, 42). onLoadAllIssues then calls back here with allIssues set, which clears
        // the pair and opens the issue.
        pendingDeeplinkIssue = (publicationId to issueId).takeIf { allIssues == null }
        val myLibraryIssue = allIssues?.firstOrNull {
            issueId == it.issueId && publicationId == it.publicationId
        } ?: return
        // The matching issue must carry an issueView, or the !! throws.
        openIssueItem(myLibraryIssue.issueView!!)
    }

    /**
     * Opens a PDF page, with the same success and error handling as openIssueArticleById and the
     * page index passed in the error message.
     */
    override fun openPdfIssuePage(publicationId: Int, issueId: Int, pageIndex: Int) {
        addSubscription(
            calnovoSdkInteractor.openPdfByPage(publicationId, issueId, pageIndex)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = { trackReadEventYusp(publicationId, issueId) },
                    onError = { error ->
                        if (error.isForbiddenDownloadError()) {
                            view.showForbiddenDownloadByUserPreferencesError(publicationId, issueId, pageNumber = pageIndex)
                        }
                    }
                )
        )
    }

    /**
     * Redraws every tab with the current sorting and search query.
     */
    override fun publishResults() {
        showIssuesAndFragments(getSortingSelected())
    }

    /**
     * Logs the renew click, then opens the issue detail screen with the source screen passed
     * through.
     */
    override fun renewSubscription(myLibraryIssueView: MyLibraryIssueView, sourceScreen: String) {
        trackClickRenewSubscription(myLibraryIssueView)
        navigator.navigateToIssueDetail(myLibraryIssueView.issueId, myLibraryIssueView.publicationId, sourceScreen)
    }

    /**
     * Only saves the option; it neither changes currentSorting nor redraws the tabs.
     */
    override fun saveSortTypeFilter(sorting: SortingOption) {
        issuesInteractor.saveSortTypeFilter(sorting)
    }

    /**
     * Sets the status NotDownloaded2 with progress 0, the same effect as updateIssueAsCancelled.
     */
    override fun setNotDownloaded(issuePublicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(
            issuePublicationId, issueId, DownloadStatus.NotDownloaded2
        )
    }

    /**
     * Stores the query and redraws all tabs, so the filter and the search-aware empty states
     * apply. An empty string shows every issue.
     */
    override fun setSearchQuery(value: String) {
        searchQuery = value
        showIssuesAndFragments(getSortingSelected())
    }

    /**
     * Changes the in-memory sorting only. publishResults or onSortFilterSelected then redraws the
     * tabs with it.
     */
    override fun setSortingSelected(value: SortingOption) {
        currentSorting = value
    }

    /**
     * Swipe-to-refresh is turned off while search is open, and only opening the search is logged.
     */
    override fun toggleSearchAction(isOpen: Boolean) {
        view.toggleSwipeToRefresh(!isOpen)

        if (isOpen) {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_library_search_issues)
        }
    }

    /**
     * Returns a checked-out issue: it ends the checkout, deletes the local files with their
     * bookmarks and looks the issue up in allIssues. On success it records the issue for
     * getRemovedIssuesForResult and removes its row from all three tabs. Both outcomes end with
     * DoneState, and failures are only logged.
     */
    override fun uncheckout(myLibraryIssueView: MyLibraryIssueView) {
        view.render(LibraryState.LoadingState)
        addSubscription(
            checkoutInteractor.uncheckout(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                .flatMap {
                    // A failed file delete becomes false, so the chain still goes on to the
                    // lookup.
                    calnovoSdkInteractor.deleteIssue(myLibraryIssueView.issueId, true).onErrorReturn { false }
                }
                .flatMap<MyLibraryIssueView> {
                    // first throws when no issue matches, and that error reaches onError, as a
                    // missing view does.
                    val myLibraryIssue = allIssues?.first {
                        myLibraryIssueView.issueId == it.issueId && myLibraryIssueView.publicationId == it.publicationId
                    }
                    myLibraryIssue?.issueView?.let {
                        Observable.just<MyLibraryIssueView>(it)
                    } ?: Observable.error<MyLibraryIssueView>(Throwable())
                }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = { myIssueView ->
                        view.render(LibraryState.DoneState)
                        uncheckoutIssues.add(myIssueView)
                        deleteFromIssues(myIssueView)
                        deleteFromDownloadedIssues(myIssueView)
                        deleteFromArchivedIssues(myIssueView)
                        checkLibraryEmptyViews()
                    },
                    onError = {
                        view.render(LibraryState.DoneState)
                        Log.e(MyLibraryPresenter::class.java.simpleName, "Unexpected error making unCheckout", it)
                    }
                )
        )
    }

    /**
     * Same effect as setNotDownloaded: status NotDownloaded2 with progress 0.
     */
    override fun updateIssueAsCancelled(issuePublicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(
            issuePublicationId, issueId, DownloadStatus.NotDownloaded2
        )
    }

    /**
     * Finds the view's row in each tab by view id and asks the view to redraw every position
     * found. An issue can sit in more than one tab, for example both issues and downloaded. When
     * checkEmpty is set, the empty states are also re-checked.
     */
    override fun updateIssueItem(myLibraryIssueView: MyLibraryIssueView, checkEmpty: Boolean) {
        val issuePosition = issues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (issuePosition >= 0) {
            view.updateIssueItem(issuePosition)
        }

        val downloadedPosition = downloadedIssues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (downloadedPosition >= 0) {
            view.updateDownloadedItem(downloadedPosition)
        }

        val archivedPosition = archivedIssues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (archivedPosition >= 0) {
            view.updateArchivedItem(archivedPosition)
        }
        if (checkEmpty) checkLibraryEmptyViews()
    }

    /**
     * Refreshes the size of one issue by filtering the SDK list to both ids, and setSizeTo writes
     * the size into the view in place. The collected list is not read, and no row is refreshed
     * here.
     */
    override fun updateSize(issueId: Int, publicationId: Int) {
        calnovoSdkInteractor.getIssuesInformation().flatMapIterable { it }
            .filter { it != null }
            .filter {
                it.issueId == issueId && it.publicationId == publicationId
            }
            .map { setSizeTo(it) }
            .toList()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeErrorSafe()
    }

    /**
     * Maps an action mode to its tab list, where bookmarks mode and any other mode fall back to
     * the issues list. Despite its type, it never returns null.
     */
    private fun getDataSet(libraryActionMode: LibraryActionMode): List<MyLibraryIssue>? {
        return when (libraryActionMode) {
            LibraryActionMode.IssuesMode -> {
                issues
            }
            LibraryActionMode.DownloadedMode -> {
                downloadedIssues
            }
            LibraryActionMode.ArchivedMode -> {
                archivedIssues
            }
            else -> {
                issues
            }
        }
    }
}
