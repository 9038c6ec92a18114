/*
 * Contract between the download engine and its listeners. Listeners register with add and leave
 * with remove. The engine calls one notify method per download event, and most of those methods
 * carry the publication and issue ids that the event concerns.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Keeps the listeners registered on the engine and tells them every download status change.
 */
interface DownloaderListenerInteractor {

    /**
     * Registration and removal can happen while downloads run. The implementation decides the
     * calling thread and the order of calls.
     */
    fun add(listener: DownloaderListener)

    fun remove(listener: DownloaderListener)

    fun notifyOnAllPagesCompleted(publicationId: Int, issueId: Int)

    fun notifyOnAllStoriesCompleted(publicationId: Int, issueId: Int)

    fun notifyOnError(publicationId: Int, issueId: Int, exception: Exception)

    fun notifyOnFinished()

    fun notifyOnIssueCompleted(publicationId: Int, issueId: Int)

    fun notifyOnIssueStarted(publicationId: Int, issueId: Int)

    fun notifyOnIssueStopped(publicationId: Int, issueId: Int)

    fun notifyOnPause(publicationId: Int, issueId: Int)

    fun notifyOnPdfPageCompleted(publicationId: Int, issueId: Int, pageId: Int)

    fun notifyOnProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String)

    fun notifyOnStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int)
}
