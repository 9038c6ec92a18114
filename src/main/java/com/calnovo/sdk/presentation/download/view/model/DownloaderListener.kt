package com.calnovo.sdk.presentation.download.view.model

/**
 * Download status, as reported to listeners registered on the engine. progress is a percentage of
 * the issue and file the file just written.
 */
interface DownloaderListener {

    fun onAllPagesCompleted(publicationId: Int, issueId: Int)

    fun onAllStoriesCompleted(publicationId: Int, issueId: Int)

    fun onError(publicationId: Int, issueId: Int, exception: Exception)

    fun onFinished()

    fun onIssueCompleted(publicationId: Int, issueId: Int)

    fun onIssueStarted(publicationId: Int, issueId: Int)

    fun onIssueStopped(publicationId: Int, issueId: Int)

    fun onPause(publicationId: Int, issueId: Int)

    fun onPdfPageCompleted(publicationId: Int, issueId: Int, pageId: Int)

    fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String)

    fun onStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int)
}
