/*
 * Action-mode contract for library messages and issue clicks. It covers snackbars, reloads,
 * selection counts, title clicks, download cancellation, empty-view checks and returning to the
 * shop.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.view.View
import app.platform.base.common.core.library.model.LibraryActionMode
import app.feature.library.model.MyLibraryIssueView

interface MyLibraryMessagesView : ActionModeView {

    /**
     * message and listener are nullable, so a snackbar can be requested with only an issue title.
     */
    fun showMyLibrarySnackBar(
        issueTitle: String,
        message: String?,
        listener: View.OnClickListener?
    )

    fun onRefreshResetSearch()
    fun onClickIssue(myLibraryIssue: MyLibraryIssueView)
    fun reloadIssues()
    fun loadPublicationByTitleIssues(publicationId: Int)
    fun onIssueSelected(issuesAmount: Int, myLibraryIssue: MyLibraryIssueView)
    /**
     * Unlike the presenter's onClickGroupedIssues, extras here are non-null Any values.
     */
    fun onClickTitle(
        issues: Array<MyLibraryIssueView>,
        mode: LibraryActionMode,
        vararg extras: Any
    )
    fun onCancelDownloadingIssue(myLibraryIssue: MyLibraryIssueView)

    fun checkLibraryEmptyViews()

    fun goBackToShop()
}
