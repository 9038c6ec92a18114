/*
 * The contract between the library screen and its presenter. The view calls into it to load,
 * search, sort, enter edit mode, open content, and run single or bulk actions on issues. Download
 * events come back into it, keyed by publication and issue ids. It exposes three lists (all,
 * downloaded and archived) that the view reads to fill its tabs. Search text and sort order are
 * each held as a getter and setter pair.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.util.SparseArray
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.SortingOption
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import reader.presenter.Presenter

/**
 * Presenter of the library screen (issues, bookmarks, downloaded and archived tabs).
 */
interface MyLibraryFragmentsPresenter : Presenter {

    /**
     * Paired with setSearchQuery. Together they work like one property that holds the current
     * query.
     */
    fun getSearchQuery(): String

    fun setSearchQuery(value: String)

    fun loadMyLibrary()

    fun fetchIssues()

    fun fetchIssuesByPublicationTitle(publicationId: Int)

    fun getDataSet(): List<MyLibraryIssue>

    fun getDownloadedDataSet(): List<MyLibraryIssue>

    fun getArchivedDataSet(): List<MyLibraryIssue>

    fun checkLibraryEmptyViews()

    /**
     * The tab on screen as an action mode, or null when no tab is selected.
     */
    fun getLibraryActionMode(): LibraryActionMode?

    fun getRemovedIssuesForResult(): List<MyLibraryIssueView>

    /**
     * Paired with setSortingSelected. Together they hold the order applied to the lists.
     */
    fun getSortingSelected(): SortingOption

    fun setSortingSelected(value: SortingOption)

    fun saveSortTypeFilter(sorting: SortingOption)

    fun onSortFilterSelected()

    fun onFilterActionSelected()

    fun toggleSearchAction(isOpen: Boolean)

    /**
     * Without an argument the action mode bar is not opened.
     */
    fun launchEditAction(isEditModeEnabled: Boolean = false)

    fun onBookmarksSelected(selectedCount: Int)

    /**
     * Carries both the ids and a separate count, so the count need not match the size of
     * selectedIds.
     */
    fun onIssuesSelected(selectedIds: List<Int>, selectedCount: Int)

    fun goBackToShop()

    fun goBackToMyLibrary()

    fun onClickIssue(myLibraryIssueView: MyLibraryIssueView)

    /**
     * imageViews is typed Any and is variadic, so callers may pass zero or more views.
     */
    fun onClickGroupedIssues(
        groupedIssues: Array<MyLibraryIssueView>,
        libraryActionMode: LibraryActionMode,
        vararg imageViews: Any
    )

    fun openIssueItem(myLibraryIssueView: MyLibraryIssueView)

    /**
     * Each of these id-based openers needs only numeric ids. None of them needs a
     * MyLibraryIssueView taken from the data sets.
     */
    fun openIssueItemFromDeeplink(publicationId: Int, issueId: Int)

    fun openIssueArticleById(publicationId: Int, issueId: Int, articleId: Int)

    fun openPdfIssuePage(publicationId: Int, issueId: Int, pageIndex: Int)

    fun downloadIssueItem(myLibraryIssueView: MyLibraryIssueView)

    /**
     * archived is the state the issue should end up in, not a toggle.
     */
    fun changeArchivedStateIssueItem(myLibraryIssueView: MyLibraryIssueView, archived: Boolean)

    /**
     * Without the flag the empty views are checked again afterwards.
     */
    fun updateIssueItem(myLibraryIssueView: MyLibraryIssueView, checkEmpty: Boolean = true)

    fun checkForIssueBookmarksWhenDeleteClicked(issue: MyLibraryIssueView)

    /**
     * deleteBookmarks is chosen on each call, whether for one issue here or for a list in
     * deleteIssues.
     */
    fun deleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean)

    fun deleteIssues(selectedItems: List<MyLibraryIssueView>, deleteBookmarks: Boolean)

    /**
     * The bulk methods take the tab as a LibraryActionMode together with the issue ids picked in
     * it.
     */
    fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, issueIdsToDelete: List<Int>)

    fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>)

    fun bulkArchivingIssues(libraryActionMode: LibraryActionMode, issueIdsToArchive: List<Int>, isArchiving: Boolean)

    fun uncheckout(myLibraryIssueView: MyLibraryIssueView)

    fun renewSubscription(myLibraryIssueView: MyLibraryIssueView, sourceScreen: String)

    fun onLoadingCancelled()

    fun onLoadingIssueCancelled(myLibraryIssueView: MyLibraryIssueView)

    fun updateIssueAsCancelled(issuePublicationId: Int, issueId: Int)

    /**
     * The download callbacks name an issue by publication id first, then issue id. Only started,
     * stopped and completed also carry tracking parameters.
     */
    fun onDownloadIssueStarted(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>)

    fun onDownloadProgressEvent(issuePublicationId: Int, issueId: Int, downloadStateProgress: Float)

    fun onDownloadIssuePausedEvent(issuePublicationId: Int, issueId: Int)

    fun onDownloadIssueStoppedEvent(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>)

    fun onDownloadIssueCompletedEvent(issuePublicationId: Int, issueId: Int, trackingParams: SparseArray<String>)

    fun onDownloadIssueErrorEvent(issuePublicationId: Int, issueId: Int)

    fun hideDownloadedIndicator(issuePublicationId: Int, issueId: Int)

    fun setNotDownloaded(issuePublicationId: Int, issueId: Int)

    /**
     * Takes the issue id before the publication id, the reverse order from the download callbacks
     * above.
     */
    fun updateSize(issueId: Int, publicationId: Int)

    fun publishResults()
}
