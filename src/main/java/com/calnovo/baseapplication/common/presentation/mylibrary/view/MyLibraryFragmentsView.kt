/*
 * Contract for the library screen that shows issue, downloaded, archived and bookmark content. Its
 * members take issue lists, per-position updates, edit-mode switches, and requests for dialogs,
 * errors and notices, and it inherits the select-all callbacks. Several members are overloads or
 * singular and plural pairs, so a caller picks one by what it holds: an issue view, raw ids, a
 * name or a count.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.LibraryState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.SortingOption

interface MyLibraryFragmentsView : LibrarySelectAllView.LibrarySelectAllCallbacks {
    /**
     * Each empty-state kind has a show method that takes a flag and a separate hide method that
     * takes no arguments.
     */
    fun showEmptyLibrary(show: Boolean)
    fun hideEmptyLibrary()
    fun showEmptyArchived(show: Boolean)
    fun hideEmptyArchived()
    fun showEmptyDownloads(show: Boolean)
    fun hideEmptyDownloads()
    /**
     * isSorted defaults to false, so a call without it passes false; the archived and downloaded
     * variants use the same default.
     */
    fun showIssues(issues: List<MyLibraryIssue>, isSorted: Boolean = false)
    fun showArchivedIssues(issues: List<MyLibraryIssue>, isSorted: Boolean = false)
    fun showDownloadedIssues(issues: List<MyLibraryIssue>, isSorted: Boolean = false)
    fun updateDownloadedItem(position: Int)
    fun setToolbarMenuVisibility(visible: Boolean)
    fun toggleViewPagerSwipe(enable: Boolean)
    /**
     * The return type is nullable, so callers must handle the case where no pager position is
     * returned.
     */
    fun getViewPagerPosition(): Int?
    fun updateMultiselectButtons(
        libraryActionMode: LibraryActionMode,
        deleteEnabled: Boolean? = null,
        downloadEnabled: Boolean? = null,
        archiveEnabled: Boolean? = null,
        uncheckoutEnabled: Boolean? = null
    )
    fun showFetchZenithIdError()
    /**
     * Deletion success comes in two forms: the single form takes a ready title and subtitle, while
     * the multiple form takes only a count.
     */
    fun showSingleDeletionSucceed(successDialogTitle: String, successDialogSubtitle: String)
    fun showMultipleDeletionSucceed(totalDeletedIssues: Int)
    fun showBulkDeleteDialog(issues: List<MyLibraryIssueView>)
    fun showDeleteIssueDialog(issue: MyLibraryIssueView)
    fun showBulkArchiveSuccess(isArchived: Boolean, amountArchived: Int)
    fun showBulkDownloadStart(totalRequestsToDownload: Int)
    /**
     * This overload takes raw ids. pageNumber and articleId default to null, so an issue-level
     * call passes only publicationId and issueId.
     */
    fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int, pageNumber: Int? = null, articleId: Int? = null)
    fun showForbiddenDownloadByUserPreferencesError(issue: MyLibraryIssueView)
    fun showDownloadUnexpectedError(error: Throwable, issue: MyLibraryIssueView)
    fun showDownloadNetworkError(error: Throwable, issue: MyLibraryIssueView)
    fun showBulkDeleteWithBookmarksDialog(issues: List<MyLibraryIssueView>)
    fun showDeleteIssueWithBookmarksDialog(issue: MyLibraryIssueView)
    fun launchHideErrorDelay(pos: Int, errorTime: Int)
    fun onDeletionDone()
    /**
     * There are two openReader overloads: one takes an issue view, and the other takes an issueId
     * with pageAndDate plus x and y, which both default to null.
     */
    fun openReader(Issue: MyLibraryIssueView)
    fun openReader(issueId: Int, pageAndDate: Int, x: Int? = null, y: Int? = null)
    fun render(state: LibraryState)
    /**
     * The three issue edit-mode switches default isInAction to false, so a call with only the mode
     * passes false.
     */
    fun onMagazinesEnterEditMode(libraryActionMode: LibraryActionMode, isInAction: Boolean = false)
    fun onDownloadedIssuesEnterEditMode(libraryActionMode: LibraryActionMode, isInAction: Boolean = false)
    fun onArchivedIssuesEnterEditMode(libraryActionMode: LibraryActionMode, isInAction: Boolean = false)
    /**
     * Bookmarks use isEditMode in place of isInAction, and it also defaults to false.
     */
    fun onBookmarksEnterEditMode(libraryActionMode: LibraryActionMode, isEditMode: Boolean = false)
    fun showDeletionError(error: Throwable)
    fun filterBookmarks()
    fun refreshBookmarks()
    fun updateIssueItem(position: Int)
    fun showUserOfflineForReadingACheckoutError()
    /**
     * The issues, download and archived lists each have an add call and a delete call, and each
     * takes a position and the issue list.
     */
    fun addIssueToIssuesFragment(position: Int, issues: List<MyLibraryIssue>)
    fun deleteIssueToIssuesFragment(position: Int, issues: List<MyLibraryIssue>)
    fun addIssueToDownloadFragment(position: Int, issues: List<MyLibraryIssue>)
    fun deleteIssueToDownloadFragment(position: Int, issues: List<MyLibraryIssue>)
    fun addIssueToArchivedFragment(position: Int, issues: List<MyLibraryIssue>)
    fun deleteIssueToArchivedFragment(position: Int, issues: List<MyLibraryIssue>)
    /**
     * Hidden and revoked notices each come as a pair: one issue by name, or many issues by count.
     */
    fun notifyIssueHidden(issueName: String)
    fun notifyIssuesHidden(amount: Int)
    fun notifyIssueRevoked(issueName: String)
    fun notifyIssuesRevoked(amount: Int)
    fun updateArchivedItem(position: Int)
    fun showCheckoutExpiredMessage(issue: MyLibraryIssueView)
    fun showIssueDownloadComplete(issueTitle: String, successDialogSubtitle: String)
    fun toggleSwipeToRefresh(enabled: Boolean)
    /**
     * Receives the SortingOption that is currently selected.
     */
    fun showFiltersDialog(selectedSorting: SortingOption)
}
