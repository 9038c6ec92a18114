/*
 * Accepts issues whose download status is Downloaded or NotDownloaded; any other status is
 * rejected.
 */
package app.domain.interactor

import app.mylibrary.model.DownloadStatus
import app.feature.library.model.MyLibraryIssueView

internal object DownloadedFilter : (MyLibraryIssueView) -> Boolean {
    override fun invoke(it: MyLibraryIssueView): Boolean =
        it.downloadStatus == DownloadStatus.Downloaded || it.downloadStatus == DownloadStatus.NotDownloaded
}
