/*
 * Opens issues, articles, previews and external articles for the SDK reader. Each public method
 * launches a task whose run step gets the information from an interactor or from the content
 * provider. Its success step then hands that information to sdkNavigator and calls the caller's
 * callback. The three reader-opening methods first reuse locally stored issue information and
 * download the issue only when none exists. They also register a cancellation step that deletes
 * that issue id through contentManager. Opening a story falls back to the article preview when
 * access is denied or the user is not authenticated.
 */
package com.calnovo.sdk

import android.util.SparseArray
import app.coroutines.CancellableTask
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.tracking.api.Tracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractor
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * Implements CalnovoProReader. Each open call runs its work through CoroutineLauncher and returns
 * the task so the caller can cancel it. Null callbacks are skipped.
 */
class ReaderManager(
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val featuredArticleInteractor: FeaturedArticleInteractor,
    private val previewArticleInteractor: PreviewArticleInteractor,
    private val sdkContentProvider: SdkContentProvider,
    private val contentManager: CalnovoProContent,
    private val calnovoAnalyticsRepository: Tracker,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val sdkNavigator: SdkNavigator
) : CalnovoProReader {

    /**
     * Gets the featured article information, then builds the analytics parameters, navigates, and
     * tracks the explore-opening action. The caller's onSuccess runs only after both navigation
     * and tracking have finished.
     */
    override fun openArticle(
        issueId: Int,
        articleId: Int,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                featuredArticleInteractor.getFeaturedArticle(
                    issueId,
                    articleId
                )
            },
            onSuccess = { featuredArticleInformation: FeaturedArticleInformation ->
                val params = obtainParams(featuredArticleInformation)

                sdkNavigator.navigateToFeaturedArticle(featuredArticleInformation)
                calnovoAnalyticsRepository.trackAction(
                    R.string.zsdk_an_action_reader_explore_opening,
                    params
                )

                onSuccess?.invoke()
            },
            onError = { onError?.invoke(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Loads the table-of-contents information for one article and opens it in the preview screen.
     * Unlike the reader methods, it sends no analytics and registers no cancellation step.
     */
    override fun openArticlePreview(
        issueId: Int,
        articleId: Int,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                previewArticleInteractor.getIssueTocArticleInformation(
                    issueId,
                    articleId
                )
            },
            onSuccess = { issueTocInformation: IssueTocInformation ->
                sdkNavigator.navigateToPreviewArticle(issueTocInformation)
                onSuccess?.invoke()
            },
            onError = { onError?.invoke(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * The last-opened time is updated before the lookup, so it changes even if the download later
     * fails. Stored information is used as is; a download request is built and run only when
     * getIssueInformation returns null.
     */
    override fun openReader(
        issueId: Int,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                sdkContentProvider.updateLastTimeOpened(issueId)
                sdkContentProvider.getIssueInformation(issueId)
                    ?: issueDownloaderInteractor.downloadIssue(
                        issueDownloaderInteractor.getDownloadIssueRequest(
                            issueId
                        )
                    )
            },
            onCancellationWork = { contentManager.deleteIssues(listOf(issueId)) },
            onSuccess = { issueInformation: IssueInformation ->
                navigateToReader(issueInformation, onSuccess)
            },
            onError = { onError?.invoke(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Follows the same reuse-or-download path as openReader, but also sets the starting position
     * and mode on whichever IssueInformation is returned.
     */
    override fun openReaderByPage(
        issueId: Int,
        pageIndex: Int,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                sdkContentProvider.updateLastTimeOpened(issueId)
                (sdkContentProvider.getIssueInformation(issueId)?.also {
                    // The saved position is one above pageIndex, so pageIndex 4 is stored as 5.
                    // The parentheses make the elvis test the result of ?.also, which is null
                    // exactly when nothing is stored.
                    it.lastItemRead = pageIndex + 1
                    it.lastReaderMode = ReadMode.PDF
                }) ?: issueDownloaderInteractor.downloadIssue(
                    issueDownloaderInteractor.getDownloadIssueRequest(
                        issueId
                    )
                ).also {
                    // The downloaded information gets the same values as the stored branch, so
                    // both paths open at the same page in PDF mode.
                    it.lastItemRead = pageIndex + 1
                    it.lastReaderMode = ReadMode.PDF
                }
            },
            onCancellationWork = { contentManager.deleteIssues(listOf(issueId)) },
            onSuccess = { issueInformation: IssueInformation ->
                navigateToReader(issueInformation, onSuccess)
            },
            onError = { onError?.invoke(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Unlike the page variant, storyId is stored as lastItemRead without any offset, and the
     * reader mode is set to TEXT.
     */
    override fun openReaderByStory(
        issueId: Int,
        storyId: Int,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                sdkContentProvider.updateLastTimeOpened(issueId)
                (sdkContentProvider.getIssueInformation(issueId)?.also {
                    it.lastItemRead = storyId
                    it.lastReaderMode = ReadMode.TEXT
                }) ?: issueDownloaderInteractor.downloadIssue(
                    issueDownloaderInteractor.getDownloadIssueRequest(
                        issueId
                    )
                ).also {
                    it.lastItemRead = storyId
                    it.lastReaderMode = ReadMode.TEXT
                }
            },
            onCancellationWork = { contentManager.deleteIssues(listOf(issueId)) },
            onSuccess = { issueInformation: IssueInformation ->
                navigateToReader(issueInformation, onSuccess)
            },
            onError = {
                // Without access to the issue, fall back to the article preview
                if (it is CalnovoErrorType.AccessDenied || it is CalnovoErrorType.NotAuthenticated) {
                    // The same callbacks are passed on, so the caller gets its success or error
                    // from the preview load rather than from the reader.
                    openArticlePreview(issueId, storyId, onSuccess, onError)
                } else {
                    // Every other error type reaches the caller unchanged.
                    onError?.invoke(it)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Navigation is the run step itself, so the caller's onSuccess is called only after
     * navigateToExternalArticle returns. No lookup or download happens here.
     */
    override fun openArticle(
        title: String,
        url: String,
        authorName: String,
        onSuccess: (() -> Unit)?,
        onError: ((CalnovoException) -> Unit)?
    ): CancellableTask {
        return CoroutineLauncher.launch(
            run = {
                sdkNavigator.navigateToExternalArticle(
                    title = title,
                    url = url,
                    authorName = authorName
                )
            },
            onSuccess = { onSuccess?.invoke() },
            onError = { onError?.invoke(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Shared success step for the three reader-opening methods. It navigates first and then
     * notifies the caller.
     */
    private fun navigateToReader(
        issueInformation: IssueInformation,
        onSuccess: (() -> Unit)?
    ): CancellableTask {
        sdkNavigator.navigateToReader(issueInformation)
        onSuccess?.invoke()
        return CancellableTask()
    }

    /**
     * The keys are string resource ids and the values are strings, so numeric ids are converted
     * with toString. For example, issueId 42 becomes "42".
     */
    private fun obtainParams(information: FeaturedArticleInformation): SparseArray<String> =
        SparseArray<String>().apply {
            put(
                R.string.zsdk_an_param_publication_id,
                information.publicationId.toString()
            )
            put(
                R.string.zsdk_an_param_issue_id,
                information.issueId.toString()
            )
            // storyId is stored under the article-id key, matching the articleId that openArticle
            // passed to the interactor.
            put(
                R.string.zsdk_an_param_article_id,
                information.storyId.toString()
            )
            put(
                R.string.zsdk_an_param_article_name,
                information.articleName
            )
            put(
                R.string.zsdk_an_param_publication_name,
                information.publicationName
            )
        }

}
