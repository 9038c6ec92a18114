/*
 * Callbacks for user actions on a library issue: a click with its view and position, selecting an
 * issue for editing, turning on edit mode, opening more options, and stopping a download.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.listener

import android.view.View
import app.feature.library.model.MyLibraryIssueView

interface IssueActionListener {
    fun onClickIssueView(view: View, position: Int, it: MyLibraryIssueView)

    fun onSelectIssueViewToEdit(position: Int, it: MyLibraryIssueView)

    fun onEnableIssueViewToEdit()

    fun onClickMoreOptions(it: MyLibraryIssueView)

    fun onStopDownloadingContent(it: MyLibraryIssueView)
}
