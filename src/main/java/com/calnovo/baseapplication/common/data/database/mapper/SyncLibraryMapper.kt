package com.calnovo.baseapplication.common.data.database.mapper

import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.DownloadStatus
import com.calnovo.baseapplication.common.data.database.model.SyncLibraryTable

/**
 * The sync snapshot row of a library issue: its ids, whether it is archived and whether it is
 * fully downloaded.
 */
fun mapIssueViewToSyncLibrary(issueView: MyLibraryIssueView): SyncLibraryTable =
    SyncLibraryTable(
        issueId = issueView.issueId,
        publicationId = issueView.publicationId,
        isArchived = issueView.isArchived,
        isDownloaded = issueView.downloadStatus == DownloadStatus.Downloaded
    )
