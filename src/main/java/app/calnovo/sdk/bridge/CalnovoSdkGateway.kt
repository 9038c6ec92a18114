/*
 * Wraps the CalnovoPro SDK's content, reader, preference and auth calls behind the
 * CalnovoSdkRepository interface. Callback-based operations such as deleting, downloading, opening
 * or resetting go through createBooleanObservable. The SDK task starts only when the Observable is
 * subscribed, and the Observable emits true on success or the SDK's throwable on failure.
 * Preference getters and setters read and write SDK preferences directly and synchronously.
 * Bookmark reads and deletions are suspend functions that call the content API straight through.
 */
package app.calnovo.sdk.bridge

import app.coroutines.CancellableTask
import app.sdk.CalnovoSdkRepository
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Adapts IssueLibraryManager to the CalnovoPro SDK. Every member looks up CalnovoPro.sdk() at call
 * time instead of holding a reference.
 */
class CalnovoSdkGateway : CalnovoSdkRepository {

    /**
     * Runs taskMethod inside Observable.create, so the SDK call is made once per subscription, and
     * two subscribers start two SDK tasks. The CancellableTask returned by taskMethod is tied to
     * that subscription.
     */
    private fun createBooleanObservable(
        taskMethod: (Emitter<Boolean>) -> CancellableTask
    ): Observable<Boolean> =
        Observable.create<Boolean>(
            { emitter ->
                val calnovoTask = taskMethod(emitter)
                // Unsubscribing cancels the running SDK task
                emitter?.setCancellation { calnovoTask.cancel() }
            },
            BACKPRESSURE_POLICY
        )

    /**
     * Shared failure path for every callback-based operation; the throwable from the SDK reaches
     * subscribers unchanged.
     */
    private fun onError(emitter: Emitter<Boolean>?, e: Throwable) {
        e.message
        emitter?.onError(e)
        emitter?.onCompleted()
    }

    /**
     * The SDK success callbacks carry no payload, so a successful operation emits exactly one true
     * and then completes.
     */
    private fun onSuccess(emitter: Emitter<Boolean>?) {
        emitter?.onNext(true)
        emitter?.onCompleted()
    }

    /**
     * Reads the same SDK preference flag that setAllowMobileDataDownloads writes.
     */
    override fun allowMobileDataDownloads() = CalnovoPro.sdk().preferences.downloadUsingMobileData

    /**
     * Single-issue form of deleteIssues; the id is wrapped in a one-element list for the SDK's
     * batch call.
     */
    override fun deleteIssue(
        issueId: Int,
        deleteBookmarks: Boolean
    ) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().content.deleteIssues(
                arrayListOf(issueId),
                deleteBookmarks,
                {
                    // The outcome is re-emitted on a Schedulers.io() thread rather than on the
                    // thread that ran the SDK callback.
                    Observable.just(Unit)
                        .subscribeOn(Schedulers.io())
                        .subscribe { onSuccess(emitter) }
                },
                { e ->
                    Observable.just(Unit)
                        .subscribeOn(Schedulers.io())
                        .subscribe { onError(emitter, e) }
                }
            )
        }

    /**
     * Uses the same io-thread hop as deleteIssue, with the whole id list passed to the SDK in one
     * call.
     */
    override fun deleteIssues(
        issueIdList: List<Int>,
        deleteBookmarks: Boolean
    ) = createBooleanObservable { emitter ->
        CalnovoPro.sdk().content.deleteIssues(
            issueIdList,
            deleteBookmarks,
            {
                Observable.just(Unit)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ -> onSuccess(emitter) }
            },
            { e ->
                Observable.just(Unit)
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ -> onError(emitter, e) }
            }
        )
    }

    /**
     * This runs in the caller's coroutine instead of going through an emitter, so any exception
     * from the SDK call propagates to the caller.
     */
    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        CalnovoPro.sdk().content.deletePdfBookmarks(bookmarks)
    }

    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        CalnovoPro.sdk().content.deleteStoryBookmarks(bookmarks)
    }

    /**
     * Unlike the deletions, success and error are forwarded on whatever thread the SDK uses for
     * its callbacks.
     */
    override fun downloadIssue(issueId: Int) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().content.downloadIssue(
                issueId,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }

    override fun enableThumbnailsNavigation() =
        CalnovoPro.sdk().preferences.showThumbnailsBar

    override fun getDefaultAutoDeleteMode() =
        CalnovoPro.sdk().preferences.defaultAutoDeleteMode

    /**
     * The size value comes straight from the SDK's getIssueSize without conversion.
     */
    override fun getIssueFileSize(issueId: Int) =
        CalnovoPro.sdk().content.getIssueSize(issueId)

    override fun getIssueInformation(issueId: Int) =
        CalnovoPro.sdk().content.getIssueInfo(issueId)

    override fun getIssuesInformation() =
        CalnovoPro.sdk().content.getIssuesInfo()

    override suspend fun getPdfBookmarks() =
        CalnovoPro.sdk().content.getAllPdfBookmarks()

    override suspend fun getStoryBookmarks() =
        CalnovoPro.sdk().content.getAllStoryBookmarks()

    /**
     * Synchronous check scoped to one article within one issue.
     */
    override fun hasBookmarks(
        issueId: Int,
        articleId: Int
    ) = CalnovoPro.sdk().content.hasBookmarks(issueId, articleId)

    override fun isDownloadAllowed() =
        CalnovoPro.sdk().preferences.isDownloadAllowed

    /**
     * Opens an article identified by title, url and authorName rather than by issue id. True is
     * emitted when the SDK invokes its success callback.
     */
    override fun openExternalArticle(
        title: String,
        url: String,
        authorName: String
    ) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().reader.openArticle(
                title,
                url,
                authorName,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }

    /**
     * Calls the openArticle overload that takes issueId and articleId, rather than the one
     * openExternalArticle uses.
     */
    override fun openFeaturedArticle(
        issueId: Int,
        articleId: Int
    ) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().reader.openArticle(
                issueId,
                articleId,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }

    /**
     * pageIndex is forwarded as given to openReaderByPage.
     */
    override fun openPdfByPage(
        issueId: Int,
        pageIndex: Int
    ) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().reader.openReaderByPage(
                issueId,
                pageIndex,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }


    override fun openReader(issueId: Int) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().reader.openReader(
                issueId,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }

    override fun openStoryById(
        issueId: Int,
        storyId: Int
    ) =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().reader.openReaderByStory(
                issueId,
                storyId,
                { onSuccess(emitter) },
                { t ->
                    onError(emitter, t)
                }
            )
        }

    /**
     * Clears SDK data through removeAllData; as with the other wrappers, nothing runs until the
     * Observable is subscribed.
     */
    override fun reset() =
        createBooleanObservable { emitter ->
            CalnovoPro.sdk().content.removeAllData(
                { onSuccess(emitter) },
                {
                    onError(emitter, it)
                }
            )
        }

    override fun setAllowMobileDataDownloads(allow: Boolean) {
        CalnovoPro.sdk().preferences.downloadUsingMobileData = allow
    }

    override fun setArticlePopupVisibility(visible: Boolean) {
        CalnovoPro.sdk().preferences.showArticlePopup = visible
    }

    /**
     * The new mode is stored before deleteExpiredIssues runs, so that call happens with the new
     * mode already in place.
     */
    override fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        CalnovoPro.sdk().preferences.defaultAutoDeleteMode = autoDeleteMode
        CalnovoPro.sdk().content.deleteExpiredIssues()
    }

    override fun setDefaultReaderMode(readerMode: Int) {
        // The integer is converted by getReadMode before it is stored.
        CalnovoPro.sdk().preferences.defaultReaderMode = getReadMode(readerMode)
    }

    override fun setCydenexId(cydenexId: Int) {
        CalnovoPro.sdk().preferences.cydenexId = cydenexId
    }

    /**
     * Getter paired with setArticlePopupVisibility; both use the showArticlePopup preference.
     */
    override fun showArticlesPopUp() = CalnovoPro.sdk().preferences.showArticlePopup

    override fun showThumbnailNavigation(show: Boolean) {
        CalnovoPro.sdk().preferences.showThumbnailsBar = show
    }

    override fun signIn(userId: Long) {
        CalnovoPro.sdk().auth.signIn(userId)
    }

    override fun signOut() {
        CalnovoPro.sdk().auth.signOut()
    }

    /**
     * Plain callbacks are used here instead of an Observable. They are handed to the SDK as given,
     * so they run on whatever thread the SDK chooses.
     */
    override fun syncBookmarks(
        success: () -> Unit,
        error: (CalnovoException) -> Unit
    ) {
        CalnovoPro.sdk().content.syncBookmarks(success, error)
    }
}
