/*
 * Presenter contract for acting on library issues, one at a time or in bulk. Single-issue members
 * take a MyLibraryIssueView, while the bulk members take a LibraryActionMode plus a list of Int
 * values, so the bulk path passes numbers rather than issue views.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import reader.presenter.Presenter
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView

interface IssueActionsView : Presenter {
    fun openIssueItem(issue: MyLibraryIssueView)
    fun onLoadingIssueCancelled(issue: MyLibraryIssueView)
    fun deleteIssue(issue: MyLibraryIssueView, isSingleDeletedIssue: Boolean)
    /**
     * Takes the same isSingleDeletedIssue flag as deleteIssue, so the flag is set by the caller
     * and is not derived from the list size.
     */
    fun deleteIssues(issues: List<MyLibraryIssueView>, isSingleDeletedIssue: Boolean)
    /**
     * Takes domain MyLibraryIssue objects, unlike the other members here, which take
     * MyLibraryIssueView.
     */
    fun refreshIssues(lastIssueResponse: MutableList<MyLibraryIssue>)
    fun deleteIssueItem(issue: MyLibraryIssueView)
    fun downloadIssueItem(issue: MyLibraryIssueView)
    fun downloadIssue(issue: MyLibraryIssueView)
    fun archiveIssue(issue: MyLibraryIssueView, isArchived: Boolean)
    fun updateSize(position: Int, totalSize: Int)
    fun updateIssueItem(myLibraryIssueView: MyLibraryIssueView, clearSelectedItems: Boolean)
    fun changeArchivedStateIssueItem(myLibraryIssueView: MyLibraryIssueView, isArchived: Boolean)
    fun setNotDownloaded(position: Int, progress: Int)
    fun onClickIssue(issue: MyLibraryIssueView)
    fun uncheckout(issue: MyLibraryIssueView)
    fun renewSubscription(issue: MyLibraryIssueView, subscriptionName: String)
    fun checkForIssueBookmarksWhenDeleteClicked(myLibraryIssueView: MyLibraryIssueView)
    /**
     * Receives the selected Int entries and the total item count separately, for example 3 entries
     * out of 10.
     */
    fun onIssuesSelected(selectedItems: List<Int>, totalItemsCount: Int)
    fun onLoadingCancelled()
    fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, issues: List<Int>)
    fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, issues: List<Int>)
    /**
     * newArchivedState is a single target state passed for the whole list: true for archived,
     * false for unarchived.
     */
    fun bulkArchivingIssues(
        libraryActionMode: LibraryActionMode,
        issues: List<Int>,
        newArchivedState: Boolean
    )
}
