/*
 * Presenter contract for the whole library screen. It covers search and sorting state, the data
 * sets for all, downloaded and archived issues, download lifecycle events keyed by issueId, single
 * and bulk issue actions, edit mode, deep-link opening, and result publishing. Many members share
 * names with IssueActionsView, but deleteIssues here takes a MutableList where that interface
 * takes a List.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.util.SparseArray
import reader.presenter.Presenter
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.SortingOption

interface MyLibraryPresenter : Presenter {
    /**
     * The getter is nullable and pairs with setSearchQuery, which also accepts null.
     */
    fun getSearchQuery(): String?
    fun setSearchQuery(query: String?)
    fun fetchIssues()
    /**
     * The full set is returned as a read-only List, while the downloaded and archived sets below
     * are MutableList.
     */
    fun getDataSet(): List<MyLibraryIssue>
    fun getDownloadedDataSet(): MutableList<MyLibraryIssue>
    fun getArchivedDataSet(): MutableList<MyLibraryIssue>
    fun checkLibraryEmptyViews()
    fun openIssueItem(myLibraryIssue: MyLibraryIssueView)
    /**
     * isArchivedOrUnArchived defaults to true, so a call with only the issue passes true.
     */
    fun updateIssueItem(myLibraryIssue: MyLibraryIssueView, isArchivedOrUnArchived: Boolean = true)
    fun onFilterActionSelected()
    fun goBackToShop()
    fun goBackToMyLibrary()
    fun loadMyLibrary()
    /**
     * The download lifecycle callbacks are keyed by issueId. publicationsTitle is a nullable
     * SparseArray, which is an int-keyed map of Strings.
     */
    fun onDownloadIssueStarted(issueId: Int, numberOfPages: Int, publicationsTitle: SparseArray<String>?)
    fun onDownloadProgressEvent(issueId: Int, progressPercent: Int, downloadSpeed: Float)
    fun onDownloadIssueCompletedEvent(issueId: Int, numberOfPages: Int, publicationsTitle: SparseArray<String>?)
    fun onDownloadIssueStoppedEvent(issueId: Int, lastPageDownloaded: Int, publicationsTitle: SparseArray<String>?)
    fun onDownloadIssueErrorEvent(issueId: Int, errorCode: Int)
    fun onDownloadIssuePausedEvent(issueId: Int, numberOfPages: Int)
    fun openIssueItemFromDeeplink(issueId: Int, date: Int)
    fun openIssueArticleById(issueId: Int, articleId: Int, date: Int)
    fun downloadIssueItem(issue: MyLibraryIssueView)
    fun changeArchivedStateIssueItem(issue: MyLibraryIssueView, isArchived: Boolean)
    fun hideDownloadedIndicator(issueId: Int, subscriptionId: Int)
    fun updateSize(position: Int, totalSize: Int)
    fun setNotDownloaded(position: Int, progress: Int)
    fun onClickIssue(myLibraryIssue: MyLibraryIssueView)
    /**
     * Sorting has a getter and a setter, plus saveSortTypeFilter, which takes the same
     * SortingOption type.
     */
    fun getSortingSelected(): SortingOption
    fun setSortingSelected(sorting: SortingOption)
    fun onSortFilterSelected()
    fun toggleSearchAction(isSearchEnabled: Boolean)
    fun uncheckout(issue: MyLibraryIssueView)
    fun renewSubscription(issue: MyLibraryIssueView, subscriptionName: String)
    fun checkForIssueBookmarksWhenDeleteClicked(myLibraryIssue: MyLibraryIssueView)
    fun getRemovedIssuesForResult(): List<MyLibraryIssueView>
    fun getLibraryActionMode(): LibraryActionMode
    /**
     * openActionMode defaults to false, so a call without arguments passes false.
     */
    fun launchEditAction(openActionMode: Boolean = false)
    fun onBookmarksSelected(selectedItemCount: Int)
    fun updateIssueAsCancelled(pos: Int, lastPageDownloaded: Int)
    fun onLoadingCancelled()
    fun onLoadingIssueCancelled(issue: MyLibraryIssueView)
    fun deleteIssue(issue: MyLibraryIssueView, isSingleDeletedIssue: Boolean)
    /**
     * Takes a MutableList, while IssueActionsView.deleteIssues takes a read-only List.
     */
    fun deleteIssues(issues: MutableList<MyLibraryIssueView>, isSingleDeletedIssue: Boolean)
    fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, issues: List<Int>)
    fun onIssuesSelected(selectedItems: List<Int>, totalItemsCount: Int)
    fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, issues: List<Int>)
    fun saveSortTypeFilter(value: SortingOption)
    fun bulkArchivingIssues(
        libraryActionMode: LibraryActionMode,
        issues: List<Int>,
        newArchivedState: Boolean
    )
    fun fetchIssuesByPublicationTitle(issueTitleId: Int)
    fun openPdfIssuePage(issueId: Int, pageNumber: Int, pageAndDate: Int)
    /**
     * extras is a vararg of nullable Any, so callers may pass any number of values, including
     * null.
     */
    fun onClickGroupedIssues(
        titleIds: Array<MyLibraryIssueView>,
        mode: LibraryActionMode,
        vararg extras: Any?
    )
    fun publishResults()
}
