/*
 * Shows an issue page by page through PdfReaderView and lets the presenter drive it through
 * PdfReaderContract.View. onCreate takes the issue from stored SDK content or the intent and
 * injects the presenter and file system repository. It then wires the view's page, thumbnail,
 * control and bottom bar callbacks to the presenter, opens the issue on the requested page, and
 * starts a download when the PDF is incomplete. Download events arrive only while the activity is
 * started and update progress, the stored issue and the error state. Story lists for a page lead
 * to the HTML reader through the app's navigator.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app5860.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPdfReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.OnClickStoryItemListener
import com.calnovo.sdk.presentation.reader.view.custom.PdfControlListener
import com.calnovo.sdk.presentation.reader.view.custom.PdfReaderView
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageView
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads an issue page by page. Opened by SdkNavigatorImpl with the issue's ids, the page to open
 * on and whether a download error is being shown. While the issue downloads, pages appear as their
 * files arrive; download progress and errors come through the EventBus.
 */
internal class PdfReaderActivity : AppCompatActivity(), PdfReaderContract.View, PdfControlListener,
    ReaderBottomBar.BottomBarListeners, TextToolsDialogFragment.Listener {

    @Inject
    lateinit var presenter: PdfReaderContract.ViewActions

    @Inject
    lateinit var fileSystemRepository: FileSystemRepository

    private lateinit var issueInformation: IssueInformation

    private lateinit var pdfReaderView: PdfReaderView

    private lateinit var storiesOnPageView: StoriesAvailableOnPageView

    /**
     * Starts from the intent's error flag and is set by showError and showRetryView; nothing here
     * clears it.
     */
    private var showingError = false

    /** False while the issue opened is not stored yet (its download was just handed on). */
    private var issueStored = true

    private var readerTheme = ReaderTheme.LIGHT

    /**
     * Negative until a brightness is applied, and also the value the text tools dialog opens with.
     */
    private var screenBrightness = DEFAULT_BRIGHTNESS

    override val currentReaderTheme: ReaderTheme
        get() = readerTheme

    /**
     * Fixed at NO_STORY_INDEX (-1) for every page.
     */
    override val currentStoryIndex: Int
        get() = NO_STORY_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra looks up issue 0; when the lookup is null the serialized extra is
        // used, and issueStored stays false until onDownloadStarted finds the stored issue.
        val issueId = intent.getIntExtra(SdkNavigatorImpl.EXTRA_ISSUE_ID, 0)
        val storedIssue = CalnovoPro.sdk().content.getIssueInfo(issueId)
        issueStored = storedIssue != null
        val issue = storedIssue ?: intent.getSerializableExtra(SdkNavigatorImpl.EXTRA_ISSUE_INFORMATION) as IssueInformation?
        if (issue == null) {
            finish()
            return
        }
        issueInformation = issue
        // The error flag can come from the caller, so isShowingError may be true from the start.
        showingError = intent.getBooleanExtra(SdkNavigatorImpl.EXTRA_IS_SHOWING_ERROR, false)
        setContentView(R.layout.zsdk_activity_pdf_reader)
        pdfReaderView = findViewById(R.id.pdf_reader_view)
        storiesOnPageView = findViewById(R.id.stories_on_page_view)

        DaggerPdfReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .pdfReaderModule(PdfReaderModule(this, issueInformation))
            .build()
            .inject(this)

        // Set after injection, since fileSystemRepository is one of the injected fields.
        pdfReaderView.setFileSystemRepository(fileSystemRepository)
        pdfReaderView.setPdfCtrlListeners(this)
        pdfReaderView.setBottomBarListeners(this)
        pdfReaderView.setPdfReaderViewListeners(object : PdfReaderView.PdfReaderViewListeners {
            override fun onPageSelected(pageNumber: Int) = presenter.onPageSelected(pageNumber)
            // Thumbnail numbers are one above the page indexes the presenter takes, so thumbnail 1
            // selects index 0.
            override fun onThumbnailPressed(pageNumber: Int) = presenter.onPageSelected(pageNumber - 1)
            override fun onNavBarScrolled() = Unit
        })
        storiesOnPageView.setOnClickStoryItemListener(object : OnClickStoryItemListener {
            override fun onClickStoryItem(storyId: Int, view: View) = openStory(storyId)
            override fun onClickOtherStories(stories: List<StoriesAvailableOnPageViewItem>?, view: View) {
                // A null list becomes empty, which showStoriesAtThisPageDialog ignores.
                showStoriesAtThisPageDialog(stories.orEmpty(), pdfReaderView.currentPage)
            }
        })

        pdfReaderView.openIssue(issueInformation, presenter.getThumbnails())
        presenter.loadPreferences()
        presenter.isTextModeEnable()
        // A missing page extra opens index 0; showPage also tells the presenter about the page.
        val pageIndex = intent.getIntExtra(SdkNavigatorImpl.EXTRA_PAGE_INDEX, 0)
        showPage(pageIndex, NO_STORY_INDEX)
        // Only an incomplete PDF starts a download; its progress, completion and errors come back
        // through the handlers below.
        if (!issueInformation.isPdfDownloadCompleted) {
            presenter.startDownloader()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, so download events posted while the
        // activity is stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // onCreate may finish before the view is assigned, and onDestroy still runs then; the
        // isInitialized checks keep these calls from throwing on an unset lateinit.
        if (::pdfReaderView.isInitialized) pdfReaderView.resume()
    }

    override fun onPause() {
        if (::pdfReaderView.isInitialized) pdfReaderView.pause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::pdfReaderView.isInitialized) pdfReaderView.purgeMemory()
    }

    override fun onDestroy() {
        if (::pdfReaderView.isInitialized) pdfReaderView.destroy()
        super.onDestroy()
    }

    /** The download has stored the issue: its pages get their thumbnails. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStarted(event: DownloadIssueStartedEvent) {
        // Other issues and issues already stored are ignored, so the view reopens at most once; if
        // the lookup still gives null, issueStored stays false and a later start event tries
        // again.
        if (event.issueId != issueInformation.issueId || issueStored) return
        CalnovoPro.sdk().content.getIssueInfo(issueInformation.issueId)?.let {
            issueStored = true
            updateIssueInformation(it)
            presenter.setUpdatedIssueInformation(it)
            // Reopens the view with the stored issue and the presenter's thumbnails for it.
            pdfReaderView.openIssue(it, presenter.getThumbnails())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgress(event: DownloadProgressEvent) {
        if (event.issueId != issueInformation.issueId) return
        // The issue percent is cut to a whole number: 42.9 becomes 42.
        pdfReaderView.setDownloadProgress(event.issuePercent.toInt())
        // Passes 0 here and in onDownloadCompleted, and DOWNLOAD_ERROR in onDownloadError.
        pdfReaderView.downloaderResponseEvent(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadCompleted(event: DownloadIssueCompletedEvent) {
        if (event.issueId != issueInformation.issueId) return
        pdfReaderView.hideProgressBar()
        pdfReaderView.downloaderResponseEvent(0)
        // Refreshes the issue for this activity and the presenter without reopening the view.
        CalnovoPro.sdk().content.getIssueInfo(issueInformation.issueId)?.let {
            updateIssueInformation(it)
            presenter.setUpdatedIssueInformation(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadError(event: DownloadErrorEvent) {
        if (event.issueId != issueInformation.issueId) return
        pdfReaderView.downloaderResponseEvent(DOWNLOAD_ERROR)
        presenter.onDownloadError(event.exception)
    }

    // PdfReaderContract.View

    override fun setTitle(publicationName: String, issueName: String) {
        title = "$publicationName - $issueName"
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.zsdk_download_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun animateBookmarkSet(index: Int) = pdfReaderView.animateBookmarkSet(index)

    override fun disableSwitchToTextOption() = pdfReaderView.setSwitchToTextEnable(false)

    override fun enableSwitchToTextOption() = pdfReaderView.setSwitchToTextEnable(true)

    override fun isShowingError(): Boolean = showingError

    override fun loadTextToolsPreferences(currentTheme: ReaderTheme, screenBrightness: Int) {
        readerTheme = currentTheme
        pdfReaderView.setCurrentTheme(currentTheme)
        applyScreenBrightness(screenBrightness)
    }

    override fun setReadingProgress(progressPercentage: Float) = pdfReaderView.setReadingProgress(progressPercentage)

    override fun showError(exception: Exception) {
        showingError = true
        // Shows the exception's message, or the generic download error when it has none.
        Toast.makeText(this, exception.message ?: getString(R.string.zsdk_download_error_msg), Toast.LENGTH_LONG).show()
    }

    override fun showPage(pageIndex: Int, storyIndex: Int) {
        // The view moves first, then the presenter is told of the same index.
        pdfReaderView.setCurrentPage(pageIndex)
        presenter.onPageSelected(pageIndex)
    }

    override fun showPdfBookmarkDialog(pages: List<PdfToBookmarkViewItem>) {
        // Each entry shows a folio number, and the tapped index picks the matching page, so the
        // labels and pages stay in the same order.
        AlertDialog.Builder(this)
            .setItems(pages.map { getString(R.string.zsdk_overview_folio_page, it.folioNumber) }.toTypedArray()) { _, which ->
                presenter.onBookmarkItemSelected(pages[which].pageIndex)
            }
            .show()
    }

    /**
     * All four themed bookmark calls end in bookmarkCurrentPage, whatever the theme.
     */
    override fun showPdfBookmarkDialogInDarkTheme() = bookmarkCurrentPage()

    override fun showPdfBookmarkDialogInGreyTheme() = bookmarkCurrentPage()

    override fun showPdfBookmarkDialogInLightTheme() = bookmarkCurrentPage()

    override fun showPdfBookmarkDialogInSepiaTheme() = bookmarkCurrentPage()

    override fun showRetryView() {
        showingError = true
        pdfReaderView.onDownloadError()
    }

    override fun showSWitchToTextModeDialogInGreyTheme() = showSwitchToTextModeDialog()

    override fun showSWitchToTextModeDialogInLightTheme() = showSwitchToTextModeDialog()

    override fun showSWitchToTextModeDialogInSepiaTheme() = showSwitchToTextModeDialog()

    override fun showSwitchToTextModeDialogInDarkTheme() = showSwitchToTextModeDialog()

    /**
     * The themed story selection calls go straight to the presenter with the current page.
     */
    override fun showSelectStoryDialogInDarkTheme() = presenter.onTextModeClicked(pdfReaderView.currentPage)

    override fun showSelectStoryDialogInGreyTheme() = presenter.onTextModeClicked(pdfReaderView.currentPage)

    override fun showSelectStoryDialogInLightTheme() = presenter.onTextModeClicked(pdfReaderView.currentPage)

    override fun showSelectStoryDialogInSepiaTheme() = presenter.onTextModeClicked(pdfReaderView.currentPage)

    override fun showStoriesAtThisPageDialog(availableStoriesAtPage: List<StoriesAvailableOnPageViewItem>, pageIndex: Int) {
        // An empty list shows no dialog; null titles appear as empty rows.
        if (availableStoriesAtPage.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle(R.string.zsdk_available_articles)
            .setItems(availableStoriesAtPage.map { it.title.orEmpty() }.toTypedArray()) { _, which ->
                openStory(availableStoriesAtPage[which].storyId)
            }
            .show()
    }

    override fun showStoriesAtThisPageView(availableStoriesAtPage: List<StoriesAvailableOnPageViewItem>) {
        // The story strip appears only when the app's article popup setting is on, and
        // onBeginPageChange hides it again.
        if (CalnovoPro.sdk().preferences.showArticlePopup) {
            storiesOnPageView.visibility = View.VISIBLE
            storiesOnPageView.show(availableStoriesAtPage)
        }
    }

    override fun toggleBookmarks(enabled: Boolean) = pdfReaderView.setBookmarkStatus(enabled)

    /**
     * Uses the same view switch as enableSwitchToTextOption and disableSwitchToTextOption.
     */
    override fun toggleStoryDependentFeatures(enabled: Boolean) = pdfReaderView.setSwitchToTextEnable(enabled)

    override fun trackAddPdfBookmark(pageIndex: Int) =
        track(R.string.zsdk_an_action_add_pdf_bookmark, pageParams(pageIndex))

    override fun trackDeletePdfBookmark(pageIndex: Int) =
        track(R.string.zsdk_an_action_delete_pdf_bookmark, pageParams(pageIndex))

    override fun trackClickReaderHyperlink(
        issueInfo: IssueInformation?,
        currentPage: Int,
        currentStoryIndex: Int,
        url: String?,
        readMode: ReadMode,
        isInternalLink: Boolean?
    ) {
        // Only the current page is tracked; the other hyperlink arguments are not used.
        presenter.trackClickHyperlink(pageParams(currentPage))
    }

    override fun updateIssueInformation(issueInformation: IssueInformation) {
        this.issueInformation = issueInformation
    }

    // PdfControlListener

    override fun onBeginPageChange() = storiesOnPageView.setVisibility(View.GONE)

    override fun onBlankDocCreated() = Unit

    override fun onHyperLinkClicked(url: String) = presenter.navigateToUrl(url)

    /**
     * Strips a leading "mailto:" before handing the rest to the presenter; the match is
     * case-sensitive, so other forms pass unchanged.
     */
    override fun onMailToLinkClicked(path: String) = presenter.sendEmailToRecipients(path.removePrefix(MAILTO))

    /**
     * The view turns its PDF page number into the relative index the presenter takes.
     */
    override fun onPageChanged(pageNumber: Int) = presenter.onPageSelected(pdfReaderView.convertPdfIndexToRelativeIndex(pageNumber))

    override fun onPageClicked() = pdfReaderView.showBottomNavigation()

    override fun onScale(scale: Float, smartZoom: Float, progressiveZoom: Double) = Unit

    override fun onScaleEnd() = Unit

    override fun onSwipeUp() = pdfReaderView.showBottomNavigation()

    // ReaderBottomBar.BottomBarListeners

    override fun onBookmarkClicked() = presenter.checkCurrentThemeToShowPdfBookmarksDialog()

    override fun onTableOfContentClicked() = presenter.checkCurrentThemeToShowSelectStoryDialog()

    override fun onTextToolsClicked() {
        // Font size is fixed at S6 in this mode, and onFontSizeChanged below ignores any change.
        TextToolsDialogFragment.newInstance(ReadMode.PDF, readerTheme, ReaderFontSize.S6, screenBrightness)
            .show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun onViewModeClicked() = presenter.checkCurrentThemeToShowSwitchToTextModeDialog()

    override fun onHowToClicked() = presenter.navigateToHowTo(javaClass.simpleName)

    // TextToolsDialogFragment.Listener

    override fun onReaderThemeChanged(previousTheme: ReaderTheme, newTheme: ReaderTheme) {
        // Local state and the view change before the presenter is told, so currentReaderTheme
        // already gives the new theme during that call.
        readerTheme = newTheme
        pdfReaderView.setCurrentTheme(newTheme)
        presenter.onReaderThemeChanged(previousTheme, newTheme)
    }

    override fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize) = Unit

    override fun onScreenBrightnessChanged(value: Int) {
        // Applied first, then stored by the presenter; a negative value is stored but not applied.
        applyScreenBrightness(value)
        presenter.setScreenBrightness(value)
    }

    private fun bookmarkCurrentPage() {
        // Zero candidates do nothing, one is bookmarked at once, and two or more open a dialog to
        // choose from.
        val pages = presenter.getPdfThumbnailToBookmark(pdfReaderView.currentPage)
        when (pages.size) {
            0 -> Unit
            1 -> presenter.onBookmarkItemSelected(pages[0].pageIndex)
            else -> showPdfBookmarkDialog(pages)
        }
    }

    private fun showSwitchToTextModeDialog() {
        // OK switches the current page to text mode through the presenter, and Cancel closes the
        // dialog with no action.
        AlertDialog.Builder(this)
            .setMessage(R.string.zsdk_available_articles)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onTextModeClicked(pdfReaderView.currentPage) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun openStory(storyId: Int) {
        // Opens the HTML reader on the same issue, starting at the chosen story.
        ApplicationComponentSingleton.getApplicationComponent().sdkNavigator()
            .navigateToHtmlReader(issueInformation, storyId)
    }

    private fun applyScreenBrightness(value: Int) {
        if (value < 0) return
        screenBrightness = value
        window.attributes = window.attributes.apply {
            // 50 gives 0.5, 0 is raised to MIN_BRIGHTNESS and gives 0.01, and 250 is capped and
            // gives 1.0; -1 returns before any change.
            screenBrightness = value.coerceIn(MIN_BRIGHTNESS, MAX_BRIGHTNESS) / MAX_BRIGHTNESS.toFloat()
        }
        // The screen stays on from the first applied brightness, and this class never clears the
        // flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun pageParams(pageIndex: Int): SparseArray<String> = SparseArray<String>().apply {
        put(R.string.zsdk_an_param_publication_id, issueInformation.publicationId.toString())
        put(R.string.zsdk_an_param_issue_id, issueInformation.issueId.toString())
        // Page numbers are one-based: index 0 is tracked as page 1.
        put(R.string.zsdk_an_param_page_number, (pageIndex + 1).toString())
    }

    private fun track(actionId: Int, params: SparseArray<String>) =
        ApplicationComponentSingleton.getApplicationComponent().calnovoAnalyticsRepository().trackAction(actionId, params)

    private companion object {
        // The value of currentStoryIndex, and the story index used when onCreate opens a page.
        const val NO_STORY_INDEX = -1
        const val DOWNLOAD_ERROR = 1
        const val DEFAULT_BRIGHTNESS = -1
        const val MIN_BRIGHTNESS = 1
        const val MAX_BRIGHTNESS = 100
        const val MAILTO = "mailto:"
    }
}
