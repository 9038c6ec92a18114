/*
 * Presents the My Library bookmarks list to a BookmarksView. The presenter keeps the unfiltered
 * bookmark list and the current search query. Each render filters that list with
 * BookmarkTextFilter, sorts it by the sorting option saved through the interactor, and hands it to
 * the view. Loading and deleting run through CoroutineLauncher. Opening a bookmark runs through Rx
 * observables registered with addSubscription. Clicks and bulk deletes are reported to the Tracker
 * with SparseArray parameters keyed by string resource ids.
 */
package app.mylibrary.presenter

import android.util.SparseArray
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.BookmarkManager
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.CalnovoSdkInteractor as ReaderSdkInteractor
import app.mylibrary.model.Bookmark
import app.mylibrary.model.BookmarkFilter
import app.mylibrary.model.DownloadStatus
import app.mylibrary.model.IssueViewFilter
import app.mylibrary.model.SortingOption
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView
import com.calnovo.common.domain.exception.CalnovoErrorType
import reader.presenter.BasePresenter
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class MyLibraryBookmarksPresenter(
    private val interactor: BookmarkManager,
    private val aycrCommonInteractor: IssueAccessGate,
    private val view: BookmarksView,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: ReaderSdkInteractor,
    private val calnovoAnalyticsRepository: Tracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), BookmarksPresenter {

    /**
     * Unfiltered source list, replaced only by fetchBookmarks and setBookmarks. Filtering and
     * sorting build new lists from it and never modify it.
     */
    private var fetchedBookmarks: List<Bookmark> = emptyList()
    /**
     * Empty matches every bookmark. Once filtering finds nothing, a blank query is what separates
     * the empty view from the no-results view.
     */
    private var searchQuery: String = ""
    /**
     * BookmarkTextFilter accepts a nullable query, so it fits this non-null function type.
     */
    private val filterByText: (Bookmark, String) -> Boolean = BookmarkTextFilter

    // region View Interface

    override fun onLaunchEditAction() {
        // Re-renders from the list the view reports, not from fetchedBookmarks, before the view
        // switches modes.
        showBookmarks(view.getBookmarks())
        view.onEnterEditMode()
    }

    override fun onExitEditMode() {
        showBookmarks(view.getBookmarks())
        view.onExitEditMode()
    }

    override fun onBlockingLoadingCancelled() {
        // The open-bookmark and checkout flows go through addSubscription. The coroutine work
        // started by CoroutineLauncher is not registered there.
        unSubscribeRX()
    }

    override fun onSortingOptionSelected(sorting: SortingOption) {
        // Saving must come first, because the sorting getter reads the stored filter during
        // showBookmarks.
        saveSortingOption(sorting)
        showBookmarks(view.getBookmarks())
    }

    override fun onBookmarkClicked(bookmarkView: Bookmark) {
        // Expired checkouts are tested before isCheckout, so they show a message instead of
        // starting the checkout flow.
        if (bookmarkView.isFromAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(bookmarkView)
        } else if (bookmarkView.isCheckout) {
            startCheckoutFlow(bookmarkView)
        } else {
            view.showBlockingLoading()
            addOpenBookmarkSubscription(bookmarkView)
        }
        // Tracking runs on every click, including one that only shows the expired message.
        trackOpenBookmark(bookmarkView)
    }

    override fun onBookmarkByTitleClicked(
        publicationId: Int,
        publicationName: String,
        groupedBookmarks: List<Bookmark>
    ) {
        navigator.navigateBookmarksByTitle(publicationId, publicationName, groupedBookmarks)
    }

    override fun renewSubscription(bookmarkView: Bookmark, sourceScreen: String) {
        navigator.navigateToIssueDetail(bookmarkView.issueId, bookmarkView.publicationId, sourceScreen)
    }

    override fun fetchBookmarks() {
        // If getBookmarksLocally throws, the assignment is skipped and the previous list stays in
        // place.
        CoroutineLauncher.launch(
            action = {
                fetchedBookmarks = interactor.getBookmarksLocally()
            },
            onSuccess = {
                view.hideLoading()
                onBookmarksFetched()
            },
            onError = view::showErrorView,
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * A NetworkError falls back to the local copy through fetchBookmarks. Any other error shows
     * the error view and skips the fetch.
     */
    override fun syncBookmarks() {
        interactor.syncBookmarks(
            onSuccess = { fetchBookmarks() },
            onError = { error ->
                when (error) {
                    is CalnovoErrorType.NetworkError -> fetchBookmarks()
                    else -> view.showErrorView(error)
                }
            }
        )
    }

    override fun deleteBookmarks(selectedBookmarks: List<Bookmark>) {
        view.showLoading()
        // The loading indicator is shown before launch and hidden on both success and error.
        CoroutineLauncher.launch(
            action = {
                interactor.deleteAllBookmarks(selectedBookmarks)
            },
            onSuccess = {
                view.onDeletionDone()
                view.hideLoading()
                if (selectedBookmarks.size > 1) {
                    // Bulk tracking fires only for more than one bookmark. Deleting 3 tracks a
                    // bulk delete and reports 3; deleting 1 tracks nothing but still reports 1.
                    trackBulkAction(R.string.an_action_type_delete, R.string.an_event_bookmarks)
                }
                showDeletedBookmarksMessage(selectedBookmarks.size)
            },
            onError = {
                view.showErrorView(it)
                view.hideLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun searchBookmarksByText(text: String) {
        searchQuery = text
        // Before anything has been fetched, the query is only stored and is applied by the next
        // onBookmarksFetched. A query matching nothing sends an empty list, which shows the
        // no-results view.
        if (fetchedBookmarks.isNotEmpty()) {
            showBookmarks(filteredBookmarks)
        }
    }

    override fun setBookmarks(value: List<Bookmark>) {
        // Replaces the list from outside and renders it with the current query.
        fetchedBookmarks = value
        onBookmarksFetched()
    }

    override fun getBookmarks(): List<Bookmark> = fetchedBookmarks

    // endregion

    // region Helpers

    private fun addOpenBookmarkSubscription(bookmarkView: Bookmark) {
        // The observable is null when the bookmark lacks the page index or story id it needs; the
        // safe calls then skip addSubscription and the blocking loading is hidden.
        (
            getOpenBookmarkObservable(bookmarkView)
                ?.subscribeOn(subscribeOnScheduler)
                ?.observeOn(observeOnScheduler)
                ?.subscribeBy(
                    onNext = { view.hideBlockingLoading() },
                    onError = { throwable ->
                        view.hideBlockingLoading()
                        view.showErrorView(throwable)
                    }
                )
        )?.let(::addSubscription) ?: view.hideBlockingLoading()
    }

    /**
     * Recomputed on every access. For example, query "art" keeps bookmarks whose publication name,
     * issue name or story title contains "art", ignoring case.
     */
    private val filteredBookmarks: List<Bookmark>
        get() = fetchedBookmarks.filter { bookmark ->
            filterByText(bookmark, searchQuery)
        }

    /**
     * PDF bookmarks open by pdfIndex and all others by storyId. A missing value for the chosen
     * field yields null.
     */
    private fun getOpenBookmarkObservable(bookmark: Bookmark): Observable<Boolean>? {
        return when {
            bookmark.isPdf -> bookmark.pdfIndex?.let {
                calnovoSdkInteractor.openPdfByPage(bookmark.publicationId, bookmark.issueId, it)
            }
            else -> bookmark.storyId?.let {
                calnovoSdkInteractor.openStoryById(bookmark.publicationId, bookmark.issueId, it)
            }
        }
    }

    /**
     * Read from the interactor on every access, so it always reflects the last saved filter.
     */
    private val sorting: SortingOption
        get() = interactor.getMyLibraryBookmarkFilter().sorting

    private fun onBookmarksFetched() {
        // A blank query with no matches means nothing is stored, giving the empty view. A
        // non-blank query with no matches gives the no-results view.
        when {
            filteredBookmarks.isNotEmpty() -> showBookmarks(filteredBookmarks)
            searchQuery.isBlank() -> view.showEmptyView()
            else -> view.showNoBookmarksResult()
        }
    }

    private fun saveSortingOption(sortingOption: SortingOption) {
        // Only the sorting varies. The download status and issue view filter are always fixed to
        // the downloaded values.
        val newFilter = BookmarkFilter(sortingOption, DownloadStatus.Downloaded, IssueViewFilter.DownloadedFilter)
        interactor.saveMyLibraryBookmarkFilter(newFilter)
    }

    private fun showBookmarks(list: List<Bookmark>) {
        // Publication mode is checked before the plain sorted list. refreshAvailableActions runs
        // after whichever branch is taken.
        when {
            list.isEmpty() -> view.showNoBookmarksResult()
            view.isPublicationBookmarkMode() -> showPublicationBookmarks(list)
            else -> view.showBookmarks(list.sortedBy(sorting), sorting.toViewType())
        }
        view.refreshAvailableActions()
    }

    private fun showDeletedBookmarksMessage(count: Int) {
        view.showDeletionSucceed(count)
    }

    private fun showPublicationBookmarks(list: List<Bookmark>) {
        val bookmarkPublicationId = view.getBookmarkPublicationIdToShow()
        val bookmarksByPublication = list.filter { it.publicationId == bookmarkPublicationId }
        // The list is sorted by the saved option, but the view type is always that of
        // PublicationDateSorting.
        view.showBookmarks(bookmarksByPublication.sortedBy(sorting), SortingOption.PublicationDateSorting.toViewType())
    }

    /**
     * PublicationDateSorting gives newest publish date first, with ties broken by ascending
     * folioNumber. GroupByDate gives newest createdAt first. Every other option sorts by
     * publication name ascending.
     */
    private fun List<Bookmark>.sortedBy(sortingOption: SortingOption): List<Bookmark> = when (sortingOption) {
        SortingOption.PublicationDateSorting -> sortedWith(FolioNumberComparator(PublishDateComparator()))
        SortingOption.GroupByDate -> sortedWith(CreatedAtComparator())
        else -> sortedWith(PublicationNameComparator())
    }

    private fun startCheckoutFlow(bookmarkView: Bookmark) {
        view.showBlockingLoading()
        // The chain runs in order: the online check, then a false result becomes
        // CheckoutExpiredException, then the bookmark is opened.
        addSubscription(aycrCommonInteractor.verifyUserOnlineIn(30)
            .flatMap(CheckoutExpiredChecker)
            .flatMap { getOpenBookmarkObservable(bookmarkView) }
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeBy(
                onNext = { view.hideBlockingLoading() },
                onError = { throwable ->
                    view.hideBlockingLoading()
                    if (throwable is CheckoutExpiredException) {
                        // A CheckoutExpiredException from the checker gets the dedicated
                        // offline-checkout message. Every other error gets the generic error view.
                        view.showUserOfflineForReadingACheckoutError()
                    } else {
                        view.showErrorView(throwable)
                    }
                }
            ))
    }

    private fun trackBulkAction(bulkType: Int, libraryTab: Int) {
        // Both parameters are resource ids that the Tracker resolves to action names.
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_bulk_action,
            getBulkTrackingParams(bulkType, libraryTab)
        )
    }

    private fun trackOpenBookmark(bookmark: Bookmark) {
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_bookmarks_open,
            getBookmarkTrackingParams(bookmark)
        )
    }

    /**
     * Carries publication id, issue id and access type. The next step adds either the page number
     * or the article id, plus a bookmark type label.
     */
    private fun getBookmarkTrackingParams(bookmark: Bookmark) = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, bookmark.publicationId.toString())
        put(R.string.an_param_issue_id, bookmark.issueId.toString())
        put(
            R.string.an_param_access_type,
            if (bookmark.isCheckout)
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_checkout)
            else
                calnovoAnalyticsRepository.getActionName(R.string.an_value_access_type_entitlement)
        )
        when {
            bookmark.isPdf -> {
                // A null pdfIndex or storyId is stored as a null value rather than skipped.
                put(R.string.zsdk_an_param_page_number, bookmark.pdfIndex?.toString())
                put(R.string.an_param_bookmark_type, "PDF")
            }
            else -> {
                put(R.string.an_param_article_id, bookmark.storyId?.toString())
                put(R.string.an_param_bookmark_type, "Article")
            }
        }
    }

    private fun getBulkTrackingParams(bulkType: Int, libraryTab: Int) =
        SparseArray<String>().apply {
            // The bulk type and library tab are stored as resolved action names, not raw ids.
            put(R.string.an_param_bulk_type, calnovoAnalyticsRepository.getActionName(bulkType))
            put(R.string.an_param_library_tab, calnovoAnalyticsRepository.getActionName(libraryTab))
        }
    // endregion
}
