/*
 * Drives the PDF reader of one issue: page selections become a saved reading position, progress,
 * bookmark state and the list of stories on the page, and user choices lead to the HTML reader,
 * links or the guide. Bookmark lookups run on the calling thread and writes on the io dispatcher,
 * both through BookmarksPresenter. Most methods read issueInformation, which
 * setUpdatedIssueInformation can replace; currentPage is set only by onPageSelected.
 */
package com.calnovo.sdk.presentation.reader

import android.util.Log
import android.util.SparseArray
import app.coroutines.CoroutineDispatchers
import app.tracking.api.Tracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.utils.StringUtils
import java.io.File
import java.net.MalformedURLException
import java.sql.SQLException
import java.util.Date

/**
 * Presenter of the PDF reader of one issue. Page indexes are zero-based. Bookmarks are kept per
 * page; removing one saves it as deleted.
 */
internal class PdfReaderPresenter(
    private var issueInformation: IssueInformation,
    private val view: PdfReaderContract.View,
    private val interactor: PdfReaderInteractor,
    bookmarkInteractor: BookmarkInteractor,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
    private val sdkNavigator: SdkNavigator,
    private val engineManager: CalnovoProEngine,
    private val userRepository: UserRepository,
    private val calnovoAnalyticsRepository: Tracker,
    coroutineDispatchers: CoroutineDispatchers
) : BookmarksPresenter(bookmarkInteractor, coroutineDispatchers), PdfReaderContract.ViewActions {

    /**
     * Zero-based index of the last selected page, 0 until onPageSelected runs; used only when
     * tracking hyperlink clicks.
     */
    private var currentPage: Int = 0

    override fun checkCurrentThemeToShowPdfBookmarksDialog() {
        // Each of the four themes has its own view method, so a new theme needs a branch in each
        // of these three methods.
        when (view.currentReaderTheme) {
            ReaderTheme.LIGHT -> view.showPdfBookmarkDialogInLightTheme()
            ReaderTheme.SEPIA -> view.showPdfBookmarkDialogInSepiaTheme()
            ReaderTheme.GREY -> view.showPdfBookmarkDialogInGreyTheme()
            ReaderTheme.DARK -> view.showPdfBookmarkDialogInDarkTheme()
        }
    }

    override fun checkCurrentThemeToShowSelectStoryDialog() {
        when (view.currentReaderTheme) {
            ReaderTheme.LIGHT -> view.showSelectStoryDialogInLightTheme()
            ReaderTheme.SEPIA -> view.showSelectStoryDialogInSepiaTheme()
            ReaderTheme.GREY -> view.showSelectStoryDialogInGreyTheme()
            ReaderTheme.DARK -> view.showSelectStoryDialogInDarkTheme()
        }
    }

    override fun checkCurrentThemeToShowSwitchToTextModeDialog() {
        when (view.currentReaderTheme) {
            ReaderTheme.LIGHT -> view.showSWitchToTextModeDialogInLightTheme()
            ReaderTheme.SEPIA -> view.showSWitchToTextModeDialogInSepiaTheme()
            ReaderTheme.GREY -> view.showSWitchToTextModeDialogInGreyTheme()
            ReaderTheme.DARK -> view.showSwitchToTextModeDialogInDarkTheme()
        }
    }

    /**
     * The offset is added before the lookup: pageIndex 4 with offset 1 asks for the folio of page
     * index 5.
     */
    override fun getFolioNumberFromPageIndex(pageIndex: Int, offset: Int): String =
        interactor.getFolioNumberFromPageIndex(issueInformation.issueId, pageIndex + offset)

    /**
     * The page and, when the issue has one, the page after it: the two pages of a landscape spread.
     */
    override fun getPdfThumbnailToBookmark(pageIndex: Int): ArrayList<PdfToBookmarkViewItem> {
        // Thumbnails are fetched once for both pages. With 10 pages, pageIndex 9 gives [9, 10] and
        // the filter keeps [9]; a page without a thumbnail gets null.
        val thumbnails = getThumbnails()
        return listOf(pageIndex, pageIndex + 1)
            .filter { it in 0 until issueInformation.numberOfPages }
            .mapTo(ArrayList()) { index ->
                PdfToBookmarkViewItem(
                    pageIndex = index,
                    folioNumber = getFolioNumberFromPageIndex(index, 0),
                    thumbnail = thumbnails.firstOrNull { it.pageIndex == index }?.imageFile,
                    isBookmarked = isPageBookmarked(index)
                )
            }
    }

    override fun getThumbnails(): List<ThumbnailItem> =
        interactor.getThumbnails(issueInformation.publicationId, issueInformation.issueId)

    override fun isTextModeEnable() {
        // Text mode needs both the global setting and the issue's own HTML permission.
        if (interactor.isTextModeEnable() && issueInformation.isAllowHtml) {
            view.enableSwitchToTextOption()
        } else {
            view.disableSwitchToTextOption()
        }
    }

    /**
     * The PDF reader has no font size, so the text tools get the theme and the screen brightness.
     */
    override fun loadPreferences() {
        view.setTitle(issueInformation.publicationName, issueInformation.issueName)
        view.loadTextToolsPreferences(interactor.getReaderThemeFromPreferences(),
            readerCustomizationInteractor.getScreenBrightnessFromPreferences())
    }

    override fun navigateToHowTo(url: String?) {
        // A null url is tracked as an empty source screen rather than skipped.
        val trackingParams = SparseArray<String>()
        trackingParams.put(R.string.zsdk_an_param_sourcescreen, url.orEmpty())
        calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_click_howto_navigate, trackingParams)
        sdkNavigator.navigateToHowTo()
    }

    /**
     * Opens the story at that position of the issue; an unknown position opens the first page of
     * the HTML reader.
     */
    override fun navigateToHtmlReader(storyIndex: Int) {
        // Matches on each story's index field, not its list position; a null story list or no
        // match gives NO_STORY.
        val storyId = interactor.getIssueStories()?.firstOrNull { it.index == storyIndex }?.storyId
            ?: SdkNavigatorImpl.NO_STORY
        sdkNavigator.navigateToHtmlReader(issueInformation, storyId)
    }

    /**
     * Empty urls are ignored.
     */
    override fun navigateToUrl(uri: String?) {
        if (!StringUtils.isEmptyOrNull(uri)) {
            sdkNavigator.navigateToUrl(uri!!)
            // Tracked after navigating, with the current page, the view's story index and PDF
            // mode.
            view.trackClickReaderHyperlink(issueInformation, currentPage, view.currentStoryIndex, uri,
                ReadMode.PDF, false)
        }
    }

    /**
     * Adds the page's bookmark, revives a deleted one, or deletes an active one.
     */
    override fun onBookmarkItemSelected(pageIndex: Int) {
        // Three cases: an active bookmark is flagged deleted and saved; a deleted one is revived;
        // none at all creates a new one. If the lookup throws SQLException, nothing is saved and
        // the view only shows an error.
        try {
            val bookmark = getBookmarkPdf(issueInformation.publicationId, issueInformation.issueId, pageIndex)
            if (bookmark != null && !bookmark.isDeleted) {
                bookmark.isDeleted = true
                removePdfBookmark(bookmark)
                view.toggleBookmarks(false)
                view.trackDeletePdfBookmark(pageIndex)
            } else {
                // A revived bookmark keeps its stored fields and only clears isDeleted;
                // createPdfBookmark then stamps updatedAt.
                createPdfBookmark(bookmark?.apply { isDeleted = false } ?: createPdfBookmarkFor(pageIndex))
                view.toggleBookmarks(true)
                view.animateBookmarkSet(pageIndex)
                view.trackAddPdfBookmark(pageIndex)
            }
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading the bookmark of page $pageIndex", e)
            view.showUnexpectedError()
        }
    }

    /**
     * Mobile-data refusals are shown as they are; any other failure offers a retry.
     */
    override fun onDownloadError(exception: Exception) {
        if (exception is CalnovoErrorType.MobileDataDownloadNotAllowed) {
            view.showError(exception)
        } else {
            view.showRetryView()
        }
    }

    /**
     * Saves the position, then updates the progress, the bookmark button and the stories on the
     * page.
     */
    override fun onPageSelected(index: Int) {
        // Order: remember the page, persist it, then update the shared issue state before
        // refreshing the view.
        currentPage = index
        interactor.saveCurrentPageAndMode(index)
        // lastItemRead is one-based: page index 4 is stored as 5.
        issueInformation.lastItemRead = index + 1
        issueInformation.lastReaderMode = ReadMode.PDF
        if (issueInformation.numberOfPages > 0) {
            // Page index 4 of 20 gives (5 * 100) / 20 = 25%; the guard avoids dividing by zero
            // when the page count is unknown.
            view.setReadingProgress((index + 1) * 100f / issueInformation.numberOfPages)
        }
        // A failed bookmark read shows the page as not bookmarked.
        view.toggleBookmarks(isPageBookmarked(index))
        // The stories are computed once and used both for the feature toggle and the strip.
        val stories = getStoriesOnPage(index)
        view.toggleStoryDependentFeatures(stories.isNotEmpty())
        if (stories.isNotEmpty()) {
            view.showStoriesAtThisPageView(stories)
        }
    }

    override fun onReaderThemeChanged(oldReaderTheme: ReaderTheme, currentReaderTheme: ReaderTheme) {
        // Only the new theme is saved; the PDF view is not redrawn here.
        interactor.saveReaderThemeOnPreferences(currentReaderTheme)
    }

    /**
     * One story on the page opens it in the HTML reader, several let the user choose, none opens the
     * HTML reader at its first page.
     */
    override fun onTextModeClicked(pagePosition: Int) {
        // Uses the same story list as onPageSelected, so the dialog matches the strip shown for
        // that page.
        val stories = getStoriesOnPage(pagePosition)
        when (stories.size) {
            0 -> sdkNavigator.navigateToHtmlReader(issueInformation, SdkNavigatorImpl.NO_STORY)
            1 -> sdkNavigator.navigateToHtmlReader(issueInformation, stories[0].storyId)
            else -> view.showStoriesAtThisPageDialog(stories, pagePosition)
        }
    }

    override fun sendEmailToRecipients(email: String) {
        sdkNavigator.sendEmailToRecipients(email)
    }

    override fun setScreenBrightness(screenBrightness: Int) {
        interactor.saveScreenBrightnessOnPreferences(screenBrightness)
    }

    override fun setUpdatedIssueInformation(issueInformation: IssueInformation) {
        // Every later call reads the new object, e.g. page count for progress and the allowHtml
        // check.
        this.issueInformation = issueInformation
    }

    override fun startDownloader() {
        // Failures reported by the engine reach onDownloadError, which picks the error or retry
        // view.
        engineManager.startDownloader { onDownloadError(it) }
    }

    override fun trackClickHyperlink(pageInfo: SparseArray<String>) {
        // The page info is forwarded unchanged.
        calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_click_reader_hyperlink, pageInfo)
    }

    /**
     * Read errors are logged and count as not bookmarked, so the UI never fails on a lookup.
     */
    private fun isPageBookmarked(pageIndex: Int): Boolean =
        try {
            isPdfBookmark(issueInformation.publicationId, issueInformation.issueId, pageIndex)
        } catch (e: SQLException) {
            Log.e(LOG_TAG, "Error reading the bookmark of page $pageIndex", e)
            false
        }

    /**
     * The stories printed on the page, in story order, each once.
     */
    private fun getStoriesOnPage(pageIndex: Int): List<StoriesAvailableOnPageViewItem> =
        interactor.getStoryPageTablesPerIssue().orEmpty()
            .filter { it.page.index == pageIndex }
            .map { it.story }
            .distinctBy { it.id }
            .sortedBy { it.index }
            .map { story ->
                StoriesAvailableOnPageViewItem(
                    storyId = story.storyId,
                    title = story.title,
                    localThumbnail = getLocalThumbnail(story.storyId, story.thumbnail),
                    thumbnailUrl = story.thumbnail
                )
            }

    /**
     * A thumbnail URL that can't be parsed gives no local file; the remote URL is still passed
     * along.
     */
    private fun getLocalThumbnail(storyId: Int, thumbnailUrl: String?): File? =
        try {
            interactor.getLocalStoryThumbnailPath(storyId, thumbnailUrl)
        } catch (e: MalformedURLException) {
            null
        }

    /**
     * The fingerprint is the MD5 of user id, "PDF", project id, publication id, issue id and page
     * index, joined with no separators, like the story bookmarks' "TEXT" one.
     */
    private fun createPdfBookmarkFor(pageIndex: Int): PdfBookmark {
        // createdAt and updatedAt share one timestamp, so a new bookmark starts with both equal.
        val now = Date()
        return PdfBookmark().apply {
            pdfBookmarkId = -1
            publicationId = issueInformation.publicationId
            issueId = issueInformation.issueId
            pdfIndex = pageIndex
            folioNumber = getFolioNumberFromPageIndex(pageIndex, 0)
            // Path of the page's thumbnail file, or null when the page has none yet.
            pdfThumbnail = getThumbnails().firstOrNull { it.pageIndex == pageIndex }?.imageFile?.path
            publicationName = issueInformation.publicationName
            issueName = issueInformation.issueName
            issueCover = issueInformation.issueCover
            createdAt = now
            updatedAt = now
            publishDate = issueInformation.publishDate
            isDeleted = false
            ownerId = userRepository.userId
            // With user 7, project 3, publication 12, issue 345 and page 6, the hashed string is
            // "7PDF3123456".
            fingerprint = StringUtils.convertToMD5(
                "${userRepository.userId}PDF${userRepository.projectId}${issueInformation.publicationId}" +
                    "${issueInformation.issueId}$pageIndex")
        }
    }

    private companion object {
        const val LOG_TAG = "PdfReaderPresenter"
    }
}
