/*
 * Backs the library issue list: it keeps the rows in `issues`, which the view fills through
 * refreshIssues, and turns user actions into calls on the SDK and interactors. Those actions are
 * open, download, delete, archive, uncheckout and multiselect. Work runs on the subscribe
 * scheduler and results reach MyLibraryView on the observe scheduler. Each MyLibraryIssueView is
 * changed in place (downloadStatus, isArchived, progress), and the row is then redrawn at the
 * index found in `issues`. Open and download work for an issue is stored under its issue id in
 * openIssueSubscriptions so it can be cancelled alone. Deletions, uncheckout and size lookups go
 * through the base presenter's addSubscription.
 */
package app.mylibrary.presenter

import android.annotation.SuppressLint
import android.util.SparseArray
import app.navigation.Navigator
import reader.presenter.BasePresenter
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import app.ui.util.subscribeErrorSafe
import app.coroutines.CoroutineDispatchers
import app.coroutines.launch
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.model.IssueIdentifierModel
import app.library.filter.KeyedSubscriptions
import app.mylibrary.model.DownloadStatus
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.createMyLibraryItemRecyclerItemWith
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import com.calnovo.baseapplication.common.presentation.mylibrary.view.IssueActionsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.IssuesView.IssuesChange
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.utils.IssueIdentifier
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.firstOrNull
import rx.lang.kotlin.subscribeBy

/**
 * The view drives this presenter through the IssueActionsView overrides. The two scheduler
 * parameters are handed to BasePresenter and read back here as observeOnScheduler and
 * subscribeOnScheduler.
 */
class LibraryIssuesPresenter(
    private val view: MyLibraryView,
    private val navigator: Navigator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val aycrCommonInteractor: IssueAccessGate,
    private val issuesInteractor: LibraryIssuesInteractor,
    private val checkoutInteractor: CheckoutInteractor,
    private val archiveInteractor: ArchiveStateRepository,
    private val calnovoAnalyticsRepository: Tracker,
    private val recommendationsInteractor: RecommendationTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), IssueActionsView {

    /**
     * Keyed by issue id, so onLoadingIssueCancelled can stop one issue's open or download without
     * touching the others. onLoadingCancelled clears every entry.
     */
    private val openIssueSubscriptions = KeyedSubscriptions<Int>()

    /**
     * Read from the view on every access, so checks follow the screen's current mode. Callers that
     * test it more than once copy it into a local first.
     */
    private val libraryActionMode: LibraryActionMode
        get() = view.getLibraryActionMode()

    /**
     * Rows in display order; an index into this list is the position passed to
     * view.updateIssueItem. Entries whose issueView is null are skipped by every mapNotNull filter
     * and are never matched by updateIssueItem.
     */
    val issues = mutableListOf<MyLibraryIssue>()

    /**
     * Called after changes that can empty or refill the list: deletion batches, archive moves,
     * downloads, successful opens and uncheckout.
     */
    private fun checkLibraryEmptyViews() {
        when {
            issues.isEmpty() -> {
                view.showEmptyView()
            }
            else -> {
                view.hideEmptyView()
            }
        }
    }

    /**
     * Turns a nullable lookup into a stream. In updateSize a missing issue arrives here as null
     * and becomes an error, so the view gets onUnexpectedError instead of no callback.
     */
    private fun checkNullIssueInformation(issueInformation: IssueInformation?): Observable<IssueInformation> {
        return if (null == issueInformation) Observable.error(Throwable()) else Observable.just(issueInformation)
    }

    /**
     * Only rows whose status is Downloaded are deleted; other selected rows are ignored. If none
     * qualify, the summary is shown right away with an empty id set, which takes the
     * multiple-deletion branch with a count of 0.
     */
    private fun deleteIssuesCheckingBookmarks(
        listFetched: List<MyLibraryIssueView>,
        deleteBookmarks: Boolean
    ) {
        // Filled across onNext emissions and read once the stream completes. A set, so an id
        // emitted twice is counted once in the success message.
        val deletedIssueIds = hashSetOf<Int>()
        val listDownloaded = listFetched.filter {
            it.downloadStatus == DownloadStatus.Downloaded
        }

        if (listDownloaded.isEmpty()) {
            showDeletedIssueMessage(deletedIssueIds, listDownloaded)
        } else {

            // The two identifier types take their ids in different orders:
            // IssueIdentifier(issueId, publicationId) and IssueIdentifierModel(publicationId,
            // issueId). Keep each order if this mapping changes.
            val list = listDownloaded.map {
                IssueIdentifier(it.issueId, it.publicationId)
            }.map { IssueIdentifierModel(it.publicationId, it.issueId) }

            // The same list is passed both as the flatMap value and as the extra list argument.
            // The summary message is shown only from onCompleted, so an error skips it and shows
            // onUnexpectedError instead.
            Observable.just(list).flatMap {
                deleteIssuesWith(it, deleteBookmarks, list)
            }.observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler).subscribeBy(
                onNext = {
                    it.forEach { aux ->
                        val myLibraryIssueView = aux
                        deletedIssueIds.add(myLibraryIssueView.issueId)

                        // In DownloadedMode a deleted issue no longer fits the filter, so its row
                        // is removed. In other modes the row stays and the view is told through
                        // onDeletionDone.
                        if (libraryActionMode == LibraryActionMode.DownloadedMode) {
                            deleteIssueItem(myLibraryIssueView)
                        } else {
                            view.onDeletionDone(
                                myLibraryIssueView.issueId,
                                myLibraryIssueView.publicationName,
                                myLibraryIssueView.name
                            )
                        }

                        // Tracked once per deleted issue, together with the bookmark choice.
                        trackActionDeleteIssue(myLibraryIssueView, deleteBookmarks)

                    }
                    checkLibraryEmptyViews()
                },
                onError = {
                    // deletion errors are reported to the view
                    view.onUnexpectedError()
                },
                onCompleted = {
                    showDeletedIssueMessage(deletedIssueIds, listDownloaded)
                }
            )
        }
    }

    /**
     * Deletes by issue id only. The SDK result value is ignored, and the rows in `issues` with a
     * matching issue id are then set to NotOnDevice in place and emitted. For example, deleting
     * ids [5, 7] when only 5 has a row emits one view.
     */
    private fun deleteIssuesWith(
        identifiers: List<IssueIdentifierModel>,
        deleteBookmarks: Boolean,
        list: List<IssueIdentifierModel>
    ): Observable<List<MyLibraryIssueView>> {
        val issueIds = identifiers.map { it.issueId }

        return calnovoSdkInteractor.deleteIssues(issueIds, deleteBookmarks).flatMap {

            val listDeleted = list.map { it.issueId }
            // Matches on issue id alone, without publication id.
            val issuesViewDeleted = issues.filter { listDeleted.contains(it.issueId) }
                .mapNotNull { it.issueView }.onEach {
                    it.downloadStatus = DownloadStatus.NotOnDevice
                }
            Observable.just(issuesViewDeleted)
        }
    }

    private fun getFileSizeFromIssueInfo(issueInformation: IssueInformation): Long {
        // The file size is looked up by issue id only.
        return calnovoSdkInteractor.getIssueFileSize(issueInformation.issueId)
    }

    /**
     * Queries the SDK once per issue and stops at the first one with bookmarks. An empty list
     * gives false.
     */
    private fun hasAnyBookmark(listDownloaded: List<MyLibraryIssueView>): Boolean {
        return listDownloaded.any { myLibraryIssueView ->
            calnovoSdkInteractor.hasBookmarks(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
        }
    }

    /**
     * Maps [MyLibraryIssueView] to [MyLibraryIssue], searches [MyLibraryIssue] on the list and remove it from the list
     * Then [callback] will execute with the removed position and the [List] after the remove.
     */
    private fun mapToRecyclerItemAndRemoveFromList(
        myLibraryIssue: MyLibraryIssueView,
        callback: (Int, List<MyLibraryIssue>) -> Unit
    ) {
        // The index comes from the issue id, while the contains check below depends on how
        // MyLibraryIssue equality treats the item rebuilt from the view.
        val positionToDelete = issues.indexOfFirst { it.issueView?.issueId == myLibraryIssue.issueId }
        val itemToRemove = createMyLibraryItemRecyclerItemWith(myLibraryIssue)

        // Both conditions must hold. When the rebuilt item is not equal to any entry, nothing is
        // removed and the callback never runs.
        if (positionToDelete >= 0 && issues.contains(itemToRemove)) {
            issues.removeAt(positionToDelete)
            // Called with the list after removal; deleteIssueItem uses only the position.
            callback(positionToDelete, issues)
        }
    }

    /**
     * Shared failure path for opening and downloading. The row is marked Expired and redrawn, then
     * one message is chosen: the forbidden check wins over the network check, and anything else is
     * unexpected.
     */
    @SuppressLint("SwitchIntDef")
    private fun onOpenIssueRequestError(issueView: MyLibraryIssueView, throwable: Throwable) {

        // Requested before the status change and the message, with the same publication and issue
        // ids used for the error display.
        view.launchHideErrorDelay(issueView.publicationId, issueView.issueId)
        issueView.downloadStatus = DownloadStatus.Expired
        updateIssueItem(issueView, false)


        when {
            throwable.isForbiddenDownloadError() -> {
                view.showForbiddenDownloadByUserPreferencesError(issueView.publicationId, issueView.issueId)
            }

            throwable.isNetworkError() -> {
                view.showDownloadNetworkError(throwable, issueView)
            }

            else -> {
                view.showDownloadUnexpectedError(throwable, issueView)
            }
        }
    }

    /**
     * A Downloaded issue keeps its status. Any other status becomes Downloading and the row is
     * redrawn so progress shows while the issue opens.
     */
    private fun setDownloadProgressStatus(myLibraryIssue: MyLibraryIssueView) {
        val wasDownloaded = myLibraryIssue.downloadStatus == DownloadStatus.Downloaded
        if (!wasDownloaded) {
            myLibraryIssue.downloadStatus = DownloadStatus.Downloading
            updateIssueItem(myLibraryIssue, false)
        }
    }

    /**
     * Tracks the renew-popup event before showing the message. downloadIssue shows the same
     * message without this tracking.
     */
    private fun showCheckoutExpiredMessage(myLibraryIssue: MyLibraryIssueView) {

        trackShowRenewPopup(myLibraryIssue)
        view.showCheckoutExpiredMessage(myLibraryIssue)
    }

    /**
     * Exactly one deleted id shows the single message, with names looked up in listDownloaded; if
     * that lookup fails, nothing is shown. Zero or two or more ids show the count, so 3 deletions
     * produce showMultipleDeletionSucceed(3).
     */
    private fun showDeletedIssueMessage(deletedIssueIds: HashSet<Int>, listDownloaded: List<MyLibraryIssueView>) {
        if (deletedIssueIds.size == 1) {
            val lastDeletedIssueId = deletedIssueIds.toList()[0]
            listDownloaded.firstOrNull { it.issueId == lastDeletedIssueId }?.also {
                view.showSingleDeletionSucceed(it.publicationName, it.name)
            }

        } else {
            view.showMultipleDeletionSucceed(deletedIssueIds.size)
        }
    }

    /**
     * True when any selected row is Downloaded or NotDownloaded; an empty selection gives false.
     * It never returns null.
     */
    private fun toggleDeleteMenuIcon(
        list: MutableList<MyLibraryIssue>,
        selectedItems: List<Int>
    ): Boolean? {
        val issuesSelected = list.mapNotNull { it.issueView }.filter {
            selectedItems.contains(it.issueId)
        }
        return issuesSelected.any {
            it.downloadStatus == DownloadStatus.Downloaded ||
                    it.downloadStatus == DownloadStatus.NotDownloaded
        }
    }

    /**
     * True only when 1 to 20 selected rows are NotOnDevice. With 0 or 21 such rows the icon is
     * hidden; bulkDownloadIssues itself has no such cap.
     */
    private fun toggleDownloadMenuIcon(
        list: MutableList<MyLibraryIssue>,
        selectedItems: List<Int>
    ): Boolean? {
        val issuesSelected = list.mapNotNull { it.issueView }.filter {
            selectedItems.contains(it.issueId)
        }

        val countDownloadableIssues = issuesSelected.count {
            it.downloadStatus == DownloadStatus.NotOnDevice
        }

        return countDownloadableIssues in 1..20
    }

    /**
     * The access type is checkout or entitlement depending on isCheckout. Parameters are keyed by
     * string resource ids in a SparseArray.
     */
    private fun trackActionDeleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {
        val accessType = when {
            myLibraryIssue.isCheckout ->
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else ->
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement)
        }

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, myLibraryIssue.issueId.toString())
        params.put(R.string.an_param_publication_id, myLibraryIssue.publicationId.toString())
        params.put(R.string.an_param_access_type, accessType)
        params.put(R.string.an_param_delete_bookmarks, deleteBookmarks.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_action_delete_issue, params)
    }

    /**
     * Same access-type rule as the delete tracking, but reported as a click on a library issue.
     */
    private fun trackOpenIssueClickEvent(myLibraryIssue: MyLibraryIssueView) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, myLibraryIssue.publicationId.toString())
        params.put(R.string.an_param_issue_id, myLibraryIssue.issueId.toString())

        val value = when {
            myLibraryIssue.isCheckout ->
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else ->
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement)
        }

        params.put(R.string.an_param_access_type, value)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_library_issue, params)
    }

    /**
     * Launched with the injected dispatchers and not kept in any subscription, so cancelling
     * loading does not stop it here.
     */
    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        launch({
            recommendationsInteractor.trackReadEvent(publicationId, issueId)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Reports only the issue and publication ids for the renew popup.
     */
    private fun trackShowRenewPopup(item: MyLibraryIssueView) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, item.issueId.toString())
        params.put(R.string.an_param_publication_id, item.publicationId.toString())
        calnovoAnalyticsRepository.trackAction(R.string.an_event_renew_sub_popup, params)
    }

    /**
     * Finds the row by both issue and publication id, sets the status and progress, and redraws
     * it. A null updateProgress resets progress to 0. Returns null when there is no row or the row
     * has no issueView.
     */
    private fun updateIssueViewDownloadStatus(
        publicationId: Int,
        issueId: Int,
        downloadStatus: DownloadStatus,
        updateProgress: Float? = null
    ): MyLibraryIssueView? {
        val issue = issues.firstOrNull { issueId == it.issueId && publicationId == it.publicationId }
        issue?.issueView?.let { myLibraryIssueView ->
            myLibraryIssueView.downloadStatus = downloadStatus

            myLibraryIssueView.progress = updateProgress ?: 0f
            updateIssueItem(myLibraryIssueView, false)
        }
        return issue?.issueView
    }

    /**
     * The flag is changed on the object before persistence starts. The view hears onArchiveDone
     * only after the repository emits.
     */
    override fun archiveIssue(myLibraryIssue: MyLibraryIssueView, archived: Boolean) {
        myLibraryIssue.isArchived = archived

        archiveInteractor.updateArchivedState(
            myLibraryIssue.publicationId,
            myLibraryIssue.issueId,
            myLibraryIssue.isArchived,
            myLibraryIssue.isCheckout
        )
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(
                onNext = {
                    view.onArchiveDone(
                        myLibraryIssue.issueId,
                        myLibraryIssue.publicationName,
                        myLibraryIssue.name,
                        archived
                    )
                },
                onError = {
                    view.showArchiveUnexpectedErrorMessage()
                }
            )
    }

    /**
     * Each selected row goes through changeArchivedStateIssueItem. The reported count is
     * issueIdsToArchive.size, the number of requested ids, so ids [1, 2, 3] with only 2 in the
     * list still report 3. It is reported before the persistence calls finish.
     */
    override fun bulkArchivingIssues(
        libraryActionMode: LibraryActionMode,
        issueIdsToArchive: List<Int>,
        archiveAction: Boolean
    ) {
        val selectedIssue =
            issues.mapNotNull { it.issueView }.filter { issueIdsToArchive.contains(it.issueId) }
        selectedIssue.forEach {
            changeArchivedStateIssueItem(it, archiveAction)
        }
        view.showBulkArchiveSuccess(archiveAction, issueIdsToArchive.size)
    }

    /**
     * Only Downloaded rows among the selection reach the dialog. The bookmark check picks which
     * dialog is shown, and the choice then returns through deleteIssues.
     */
    override fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, issueIdsToDelete: List<Int>) {
        val issues = issues.mapNotNull { it.issueView }.filter { issueIdsToDelete.contains(it.issueId) }
        val listDownloaded = issues.filter {
            it.downloadStatus == DownloadStatus.Downloaded
        }
        if (hasAnyBookmark(listDownloaded)) {
            view.showBulkDeleteWithBookmarksDialog(listDownloaded.toMutableList())
        } else {
            view.showBulkDeleteDialog(listDownloaded.toMutableList())
        }
    }

    /**
     * Starts downloadIssueItem for every selected NotOnDevice row; the count shown is the number
     * started.
     */
    override fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>) {
        val issues = issues.mapNotNull { it.issueView }.filter { selectedIds.contains(it.issueId) }
        val downloadable = issues.filter { it.downloadStatus == DownloadStatus.NotOnDevice }
        downloadable.forEach {
            downloadIssueItem(it)
        }
        view.showBulkDownloadStart(downloadable.size)
    }

    /**
     * Archiving in IssuesMode, or unarchiving in ArchivedMode, moves the issue out of the current
     * filter, so its row is removed; otherwise it is only redrawn. The screen changes first, then
     * persistence is started with errors swallowed by subscribeErrorSafe, and the empty view is
     * rechecked last.
     */
    override fun changeArchivedStateIssueItem(myLibraryIssueView: MyLibraryIssueView, archive: Boolean) {
        val lastLibraryActionMode = libraryActionMode

        myLibraryIssueView.isArchived = archive

        if ((archive && lastLibraryActionMode == LibraryActionMode.IssuesMode) ||
            (!archive && lastLibraryActionMode == LibraryActionMode.ArchivedMode)) {
            deleteIssueItem(myLibraryIssueView)
        } else {
            updateIssueItem(myLibraryIssueView, false)
        }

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
     * Picks the dialog variant; the user's answer comes back through deleteIssue with the bookmark
     * choice.
     */
    override fun checkForIssueBookmarksWhenDeleteClicked(issue: MyLibraryIssueView) {
        if (calnovoSdkInteractor.hasBookmarks(issue.publicationId, issue.issueId)) {
            view.showDeleteIssueWithBookmarksDialog(issue)
        } else {
            view.showDeleteIssueDialog(issue)
        }
    }

    /**
     * Deletes a single issue. Success reports onDeletionDone; failure only hides loading.
     */
    override fun deleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {
        val deleteIssueObservable = calnovoSdkInteractor.deleteIssue(myLibraryIssue.issueId, deleteBookmarks)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

        addSubscription(
            deleteIssueObservable.subscribeBy(
                onNext = {
                    val myLibraryIssueName = myLibraryIssue.name
                    view.onDeletionDone(
                        myLibraryIssue.issueId,
                        myLibraryIssue.publicationName,
                        myLibraryIssue.name
                    )

                },
                onError = {
                    view.hideLoading()
                }
            )
        )
    }

    /**
     * No-op when the row is not found. On removal, the view is notified at the old position with
     * NoIssuesChange.
     */
    override fun deleteIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(myLibraryIssueView) { positionToDelete, _ ->
            if (positionToDelete >= 0) {
                view.updateIssueItem(positionToDelete, IssuesChange.NoIssuesChange)
            }
        }
    }

    /**
     * Bulk deletion from the dialogs is routed through the filtering and summary logic above.
     */
    override fun deleteIssues(selectedItems: List<MyLibraryIssueView>, deleteBookmarks: Boolean) {
        deleteIssuesCheckingBookmarks(selectedItems, deleteBookmarks)
    }

    /**
     * Unlike downloadIssueItem, the row status is left alone when the download starts. Only the
     * fallback error path marks it Expired, and the stored subscription is not removed when it
     * completes.
     */
    override fun downloadIssue(myLibraryIssue: MyLibraryIssueView) {
        if (myLibraryIssue.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(myLibraryIssue)
        } else {
            view.onDownloadRequested(myLibraryIssue.issueId)

            val downloadSubscription = aycrCommonInteractor.downloadIssue(
                myLibraryIssue.issueId,
                myLibraryIssue.isCheckout
            )
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = {
                        view.onDownloadStart(myLibraryIssue.issueId)
                    },
                    onError = {
                        when (it) {
                            is CheckoutExpiredException -> {
                                // A CheckoutExpiredException is reported as the offline-reading
                                // error, not as an expired checkout.
                                view.showUserOfflineForReadingACheckoutError()
                            }
                            is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                                view.showForbiddenDownloadByUserPreferencesError(
                                    myLibraryIssue.publicationId,
                                    myLibraryIssue.issueId
                                )
                            }
                            else -> {
                                onOpenIssueRequestError(myLibraryIssue, it)
                            }
                        }

                    }
                )
            // Stored by issue id so onLoadingIssueCancelled or onLoadingCancelled can stop it.
            openIssueSubscriptions.add(myLibraryIssue.issueId, downloadSubscription)
        }
    }

    /**
     * The row shows Downloading before the request starts. The first emission sets NotDownloaded,
     * and on error the status depends on the type: Expired for an expired checkout or an unknown
     * error, NotOnDevice when mobile data is not allowed.
     */
    override fun downloadIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            myLibraryIssueView.downloadStatus =
                DownloadStatus.Downloading
            updateIssueItem(myLibraryIssueView, false)
            checkLibraryEmptyViews()

            val observable = aycrCommonInteractor.downloadIssue(
                myLibraryIssueView.issueId,
                myLibraryIssueView.isCheckout
            )
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)

            val downloadSubscription = observable.subscribeBy(
                onNext = {
                    myLibraryIssueView.downloadStatus =
                        DownloadStatus.NotDownloaded
                    updateIssueItem(myLibraryIssueView, false)
                },
                onError = {
                    when (it) {
                        is CheckoutExpiredException -> {
                            myLibraryIssueView.downloadStatus =
                                DownloadStatus.Expired
                            updateIssueItem(myLibraryIssueView, false)
                            view.showUserOfflineForReadingACheckoutError()
                        }
                        is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                            myLibraryIssueView.downloadStatus =
                                DownloadStatus.NotOnDevice
                            updateIssueItem(myLibraryIssueView, false)
                            view.showForbiddenDownloadByUserPreferencesError(
                                myLibraryIssueView.publicationId,
                                myLibraryIssueView.issueId
                            )

                        }
                        else -> {
                            view.launchHideErrorDelay(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                            myLibraryIssueView.downloadStatus =
                                DownloadStatus.Expired
                            updateIssueItem(myLibraryIssueView, false)
                        }
                    }
                },
                onCompleted = {
                    openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                }
            )
            // The keyed entry is removed again in onCompleted, so a finished download leaves
            // nothing to cancel.
            openIssueSubscriptions.add(myLibraryIssueView.issueId, downloadSubscription)
        }
    }

    /**
     * Expired checkouts go to the tracked renew message; everything else opens.
     */
    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            openIssueItem(myLibraryIssueView)
        }
    }

    /**
     * Archive shows in IssuesMode or DownloadedMode and unarchive in DownloadedMode or
     * ArchivedMode, each only when countDownloadedIssuesSelected > 0, so DownloadedMode can show
     * both. Delete and download come from the statuses of the selected rows.
     */
    override fun onIssuesSelected(selectedIds: List<Int>, countDownloadedIssuesSelected: Int) {
        val lastLibraryActionMode = libraryActionMode

        val showDeleteIcon = toggleDeleteMenuIcon(issues, selectedIds)

        val showArchiveIcon = when (lastLibraryActionMode) {
            LibraryActionMode.IssuesMode, LibraryActionMode.DownloadedMode -> countDownloadedIssuesSelected > 0
            else -> false
        }

        val showUnarchiveIcon = when (lastLibraryActionMode) {
            LibraryActionMode.DownloadedMode, LibraryActionMode.ArchivedMode -> countDownloadedIssuesSelected > 0

            else -> false
        }

        val showDownloadIcon = toggleDownloadMenuIcon(issues, selectedIds)
        view.updateMultiselectButtons(showDeleteIcon, showArchiveIcon, showUnarchiveIcon, showDownloadIcon)
    }

    override fun onLoadingCancelled() {
        // Clears the base presenter's subscriptions first, then every keyed open or download.
        unSubscribeRX()
        openIssueSubscriptions.unsubscribeAll()
    }

    /**
     * Cancels only this issue's keyed work, redraws the row, and deletes its local content while
     * keeping bookmarks. The object's status ends as NotOnDevice.
     */
    override fun onLoadingIssueCancelled(issueView: MyLibraryIssueView) {
        openIssueSubscriptions.unsubscribe(issueView.issueId)
        updateIssueItem(issueView, false)
        deleteIssue(issueView, false)
        issueView.downloadStatus = DownloadStatus.NotOnDevice
    }

    /**
     * Checkout issues open through openAycrIssue and others through openReader; both report a
     * successful open with an empty-view check and a read event. Only the reader path removes its
     * keyed entry on completion.
     */
    override fun openIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        trackOpenIssueClickEvent(myLibraryIssueView)
        setDownloadProgressStatus(myLibraryIssueView)
        val issueId = myLibraryIssueView.issueId
        val publicationId = myLibraryIssueView.publicationId
        val openIssueSubscription = if (myLibraryIssueView.isCheckout) {
            aycrCommonInteractor.openAycrIssue(publicationId, issueId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = {
                        checkLibraryEmptyViews()
                        trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                    },
                    onError = {
                        when (it) {
                            is CheckoutExpiredException -> view.showUserOfflineForReadingACheckoutError()
                            else -> onOpenIssueRequestError(myLibraryIssueView, it)
                        }
                    }
                )
        } else {
            setDownloadProgressStatus(myLibraryIssueView)
            updateIssueItem(myLibraryIssueView, false)

            // The subscription from this chain is the if-expression's value and is stored by issue
            // id below.
            calnovoSdkInteractor.openReader(publicationId, issueId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = {
                        checkLibraryEmptyViews()
                        trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                    },
                    onError = {
                        onOpenIssueRequestError(myLibraryIssueView, it)
                    },
                    onCompleted = {
                        openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                    }
                )
        }
        openIssueSubscriptions.add(issueId, openIssueSubscription)
    }

    /**
     * Replaces the contents but keeps the same list instance; the view is not notified from here.
     */
    override fun refreshIssues(newData: MutableList<MyLibraryIssue>) {
        this.issues.clear()
        this.issues.addAll(newData)
    }

    override fun renewSubscription(myLibraryIssueView: MyLibraryIssueView, sourceScreen: String) {
        // Renewal is handled on the issue detail screen, with sourceScreen passed through.
        navigator.navigateToIssueDetail(myLibraryIssueView.issueId, myLibraryIssueView.publicationId, sourceScreen)
    }

    override fun setNotDownloaded(publicationId: Int, issueId: Int) {
        // Also resets progress to 0, since no progress is passed.
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus.NotOnDevice)
    }

    /**
     * The chain runs uncheckout, then deletes local content with bookmarks, then looks up the row.
     * A failed deletion becomes false, so an issue not on the device still continues. If the row
     * is no longer in `issues`, the chain errors and the view shows the uncheckout error.
     */
    override fun uncheckout(myLibraryIssueView: MyLibraryIssueView) {

        view.showLoading()

        val uncheckoutObservable = checkoutInteractor
            .uncheckout(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
            .flatMap {
                // Deletes the local content together with its bookmarks. An issue that is not on the
                // phone has nothing to delete, so the uncheckout still completes.
                calnovoSdkInteractor.deleteIssue(myLibraryIssueView.issueId, true).onErrorReturn { false }
            }
            .flatMap {

                val issue =
                    issues.firstOrNull {
                        myLibraryIssueView.issueId == it.issueId && myLibraryIssueView.publicationId == it.publicationId
                    }
                        ?.issueView
                return@flatMap when {
                    issue != null -> {
                        Observable.just(issue)
                    }
                    else -> {
                        Observable.error(Throwable())
                    }
                }
            }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

        addSubscription(
            uncheckoutObservable.subscribeBy(
                onNext = {
                    view.hideLoading()
                    view.onUncheckoutDone(
                        myLibraryIssueView.issueId,
                        myLibraryIssueView.publicationName,
                        myLibraryIssueView.name
                    )
                    checkLibraryEmptyViews()
                },
                onError = {
                    view.hideLoading()
                    view.showUncheckoutUnexpectedErrorMessage()
                }
            )
        )
    }

    /**
     * Matches by the view's id field, not by issue id, and only asks the view to redraw; callers
     * change the object before calling. createIssuesChange is not read.
     */
    override fun updateIssueItem(issueView: MyLibraryIssueView, createIssuesChange: Boolean) {
        val indexOfFirst = issues.indexOfFirst { it.issueView?.id == issueView.id }
        if (indexOfFirst >= 0) {
            view.updateIssueItem(indexOfFirst)
        }
    }

    /**
     * Emits nothing unless a matching issue is fully downloaded. No match makes firstOrNull emit
     * null, toList wraps it as [null], and checkNullIssueInformation turns it into an error that
     * reaches onUnexpectedError. A match that is not fully downloaded is filtered out with no
     * callback; otherwise its file size goes to view.updateIssueSize.
     */
    override fun updateSize(issueId: Int, publicationId: Int) {
        val observableGetIssues = calnovoSdkInteractor.getIssuesInformation().flatMapIterable { it }
            .filter { it.issueId == issueId && it.publicationId == publicationId }

        val getSizeIssueObservable = observableGetIssues.firstOrNull().toList()
            .flatMapIterable { it }
            .flatMap { issueInfo -> checkNullIssueInformation(issueInfo) }
            .filter { it.isFullDownloaded }
            .map { issueInfo -> getFileSizeFromIssueInfo(issueInfo) }
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)

        addSubscription(
            getSizeIssueObservable.subscribeBy(
                onNext = { fileSize -> fileSize?.let { view.updateIssueSize(issueId, it) } },
                onError = { view.onUnexpectedError() }
            )
        )
    }
}
