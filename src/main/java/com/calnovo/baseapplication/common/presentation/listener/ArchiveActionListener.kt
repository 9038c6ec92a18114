package com.calnovo.baseapplication.common.presentation.listener

import app.feature.library.model.MyLibraryIssueView

/**
 * Host of the library bottom sheet (download, archive, remove, delete) for one issue.
 */
interface ArchiveActionListener {
    /**
     * Fills the bottom sheet with the actions for [myLibraryIssueView] and shows it.
     */
    fun setupBottomSheetElements(myLibraryIssueView: MyLibraryIssueView)

    fun hideBottomSheet()
}
