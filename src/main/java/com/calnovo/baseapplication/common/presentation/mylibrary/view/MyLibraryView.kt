/*
 * Contract for the library issue screen, combining LoadingView, ErrorView and the select-all
 * callbacks. It takes dialog requests for single and bulk deletion, with separate variants for
 * issues that have bookmarks. It also takes position-based download and item updates, error
 * messages, and completion calls for deletion, archiving and uncheckout.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.IssuesView.IssuesChange
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import app.platform.base.common.core.library.model.LibraryActionMode
import app.feature.library.model.MyLibraryIssueView

interface MyLibraryView : LoadingView, ErrorView, LibrarySelectAllView.LibrarySelectAllCallbacks {

    fun showDeleteIssueDialog(issue: MyLibraryIssueView)

    fun showDeleteIssueWithBookmarksDialog(issue: MyLibraryIssueView)

    /**
     * Bulk dialogs take a MutableList, unlike the List that MyLibraryFragmentsView uses.
     */
    fun showBulkDeleteDialog(issues: MutableList<MyLibraryIssueView>)

    fun showBulkDeleteWithBookmarksDialog(issues: MutableList<MyLibraryIssueView>)

    fun onDownloadRequested(position: Int)

    fun onDownloadStart(position: Int)

    fun showBulkDownloadStart(totalRequests: Int)

    /**
     * change defaults to IssuesChange.AllIssuesChange, so a call with only a position passes that
     * value.
     */
    fun updateIssueItem(position: Int, change: IssuesChange = IssuesChange.AllIssuesChange)

    /**
     * The size is a Long here, while the presenter's updateSize passes an Int totalSize.
     */
    fun updateIssueSize(position: Int, size: Long)

    /**
     * Takes the same two Int parameters as launchHideErrorDelay.
     */
    fun showForbiddenDownloadByUserPreferencesError(lastAttempt: Int, lastAttemptDelay: Int)

    fun launchHideErrorDelay(lastAttempt: Int, lastAttemptDelay: Int)

    fun showDownloadUnexpectedError(error: Throwable, issue: MyLibraryIssueView)

    fun getLibraryActionMode(): LibraryActionMode

    fun showDownloadNetworkError(error: Throwable, issue: MyLibraryIssueView)

    fun showEmptyView()

    fun hideEmptyView()

    fun showUserOfflineForReadingACheckoutError()

    fun onDeletionDone(pos: Int, successDialogTitle: String, successDialogSubtitle: String)

    fun showSingleDeletionSucceed(successDialogTitle: String, successDialogSubtitle: String)

    fun showMultipleDeletionSucceed(totalDeletedIssues: Int)

    /**
     * Like onDeletionDone and onUncheckoutDone, this takes a position, a title and a subtitle;
     * archived adds the new state.
     */
    fun onArchiveDone(
        pos: Int,
        successDialogTitle: String,
        successDialogSubtitle: String,
        archived: Boolean
    )

    fun onUncheckoutDone(pos: Int, successDialogTitle: String, successDialogSubtitle: String)

    fun showCheckoutExpiredMessage(issue: MyLibraryIssueView)

    fun showUncheckoutUnexpectedErrorMessage()

    fun showArchiveUnexpectedErrorMessage()

    /**
     * Unlike the MyLibraryFragmentsView version, this takes no LibraryActionMode. Each flag is
     * nullable and defaults to null, so callers may name only some flags, for example
     * deleteEnabled alone.
     */
    fun updateMultiselectButtons(
        deleteEnabled: Boolean? = null,
        downloadEnabled: Boolean? = null,
        archiveEnabled: Boolean? = null,
        uncheckoutEnabled: Boolean? = null
    )

    fun showBulkArchiveSuccess(isArchived: Boolean, amountArchived: Int)
}
