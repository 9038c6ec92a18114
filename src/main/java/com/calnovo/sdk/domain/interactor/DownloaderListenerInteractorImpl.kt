/*
 * Delivers download events to registered listeners on the Android main thread. Each notify method
 * wraps one listener call in a lambda and hands it to notifyAll, which posts a single runnable to
 * the main looper. Posts to one looper run first in, first out, so listeners see events in the
 * order the engine reported them, from whatever thread.
 */
package com.calnovo.sdk.domain.interactor

import android.os.Handler
import android.os.Looper
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners are called on the main thread, in registration order. A listener is registered once
 * even when added twice.
 */
class DownloaderListenerInteractorImpl : DownloaderListenerInteractor {

    /**
     * Copy-on-write, so add and remove can run on any thread without disturbing a dispatch already
     * in progress, because each dispatch iterates a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<DownloaderListener>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun notifyAll(action: (DownloaderListener) -> Unit) {
        // The list is read when the runnable runs, not when it is posted. A listener added in
        // between still gets the event, and one removed in between does not.
        mainHandler.post { listeners.forEach(action) }
    }

    override fun add(listener: DownloaderListener) {
        // addIfAbsent compares with equals, so adding the same listener twice keeps one entry and
        // gives one call per event.
        listeners.addIfAbsent(listener)
    }

    override fun remove(listener: DownloaderListener) {
        listeners.remove(listener)
    }

    override fun notifyOnAllPagesCompleted(publicationId: Int, issueId: Int) =
        notifyAll { it.onAllPagesCompleted(publicationId, issueId) }

    override fun notifyOnAllStoriesCompleted(publicationId: Int, issueId: Int) =
        notifyAll { it.onAllStoriesCompleted(publicationId, issueId) }

    override fun notifyOnError(publicationId: Int, issueId: Int, exception: Exception) =
        notifyAll { it.onError(publicationId, issueId, exception) }

    override fun notifyOnFinished() = notifyAll { it.onFinished() }

    override fun notifyOnIssueCompleted(publicationId: Int, issueId: Int) =
        notifyAll { it.onIssueCompleted(publicationId, issueId) }

    override fun notifyOnIssueStarted(publicationId: Int, issueId: Int) =
        notifyAll { it.onIssueStarted(publicationId, issueId) }

    override fun notifyOnIssueStopped(publicationId: Int, issueId: Int) =
        notifyAll { it.onIssueStopped(publicationId, issueId) }

    override fun notifyOnPause(publicationId: Int, issueId: Int) =
        notifyAll { it.onPause(publicationId, issueId) }

    override fun notifyOnPdfPageCompleted(publicationId: Int, issueId: Int, pageId: Int) =
        notifyAll { it.onPdfPageCompleted(publicationId, issueId, pageId) }

    override fun notifyOnProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String) =
        notifyAll { it.onProgressChanged(publicationId, issueId, progress, file) }

    override fun notifyOnStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int) =
        notifyAll { it.onStoryCompleted(publicationId, issueId, storyId, index) }
}
