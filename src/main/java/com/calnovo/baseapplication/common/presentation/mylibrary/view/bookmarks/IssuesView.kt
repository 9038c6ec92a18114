/*
 * Callbacks a library screen implements to follow issues keyed by id. They cover the download life
 * cycle, including start, percent, size, pause and completion. They also report uncheckout,
 * deletion and archive results with their messages, reloading, clearing, loading by title, and
 * change notices. IssuesChange tells whether a notice covers all issues or none.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

interface IssuesView {

    fun onIssueJustDownloaded(issueId: Int)

    fun reloadIssues()

    fun onPercentUpdated(issueId: Int, percent: Float)

    fun updateIssueSize(issueId: Int, downloadedSize: Long)

    fun clear()

    fun onDownloadStart(issueId: Int)

    fun onIssueDownloadCompleted(issueId: Int)

    fun onDownloadPaused(issueId: Int)

    fun onUncheckoutDone(issueId: Int, title: String, message: String)

    fun loadPublicationByTitleIssues(id: Int)

    fun onDeletionDone(issueId: Int, title: String, message: String)

    fun onArchiveDone(issueId: Int, stayOnPage: Boolean)

    fun onDownloadRequested(issueId: Int)

    /**
     * Because of the defaults, a bare notifyChanges() passes a null publication id and
     * AllIssuesChange.
     */
    fun notifyChanges(publicationId: Int? = null, issueChange: IssuesChange = IssuesChange.AllIssuesChange)

    /**
     * Sealed class with two singleton cases, so a when over it can be exhaustive without an else
     * branch.
     */
    sealed class IssuesChange {
        object AllIssuesChange : IssuesChange()
        object NoIssuesChange : IssuesChange()
    }
}
