/*
 * Shows an issue as swipeable pages, one for each story, ad or thank-you item. onCreate takes the
 * issue from the SDK's stored content or from the intent, injects the presenter and wires the
 * pager, bottom bar and table-of-contents drawer to it; the presenter answers through the
 * HtmlReaderContract.View methods. Download events from EventBus refresh the issue and reload the
 * page list while keeping the reader on the story it was showing. Text tools change theme, font
 * size and brightness, and the story pages found in the fragment manager are told of each change.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.audiencemedia.app5860.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment
import com.calnovo.sdk.presentation.reader.view.fragment.newInstanceOfAdFragment
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads an issue story by story (text mode). Opened by SdkNavigatorImpl with the issue's ids and
 * the story to open on (SdkNavigatorImpl.NO_STORY for the first item). Stories, ads and the
 * thank-you page are pages of a pager; the table of contents is a drawer.
 */
class HtmlReaderActivity : AppCompatActivity(), HtmlReaderContract.View, HtmlReaderActivityInterface,
    StoryViewFragment.Host, ReaderBottomBar.BottomBarListeners, TextToolsDialogFragment.Listener,
    TocLayout.OnClickTocItemListener {

    @Inject
    lateinit var presenter: HtmlReaderContract.ViewActions

    private lateinit var issueInformation: IssueInformation

    private lateinit var pager: ViewPager

    private lateinit var bottomBar: ReaderBottomBar

    private lateinit var tocLayout: TocLayout

    /**
     * Items the pager shows, in pager order; loadStories replaces the whole list, so any position
     * from the presenter or the pager indexes into it.
     */
    private var stories: List<BaseStoryViewItem> = emptyList()

    /**
     * Starts at NO_STORY, is set from the intent in onCreate and from the current page in
     * reloadIssue.
     */
    private var storyId = SdkNavigatorImpl.NO_STORY

    /**
     * Set by both error views and never cleared in this class; the presenter reads it through
     * isShowingError.
     */
    private var showingError = false

    private var readerTheme = ReaderTheme.LIGHT

    private var fontSize = ReaderFontSize.S6

    /**
     * Negative means no brightness has been chosen; applyScreenBrightness skips negative values,
     * so the window is left as it is.
     */
    private var screenBrightness = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra looks up issue 0; a null lookup falls back to the serialized
        // IssueInformation extra, and storedIssue stays null so stories wait for the download.
        val storedIssue = CalnovoPro.sdk().content.getIssueInfo(intent.getIntExtra(SdkNavigatorImpl.EXTRA_ISSUE_ID, 0))
        val issue = storedIssue ?: intent.getSerializableExtra(SdkNavigatorImpl.EXTRA_ISSUE_INFORMATION) as IssueInformation?
        if (issue == null) {
            finish()
            return
        }
        issueInformation = issue
        storyId = intent.getIntExtra(SdkNavigatorImpl.EXTRA_STORY_ID, SdkNavigatorImpl.NO_STORY)
        setContentView(R.layout.zsdk_activity_html_reader)
        pager = findViewById(R.id.stories_pager)
        bottomBar = findViewById(R.id.html_bottom_bar)
        tocLayout = findViewById(R.id.toc_layout)

        DaggerHtmlReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .htmlReaderModule(
                HtmlReaderModule(this, issueInformation, CalnovoPro.sdk().preferences.hasThankYouPage(), storyId)
            )
            .build()
            .inject(this)
        // Registered only after injection and view lookup, because every event handler uses the
        // presenter, the pager or issueInformation; onDestroy unregisters.
        EventBus.getDefault().register(this)

        bottomBar.setReadingMode(ReadMode.TEXT)
        // The second flag follows the app's bookmark setting; all the others are fixed to true.
        bottomBar.setElements(true, CalnovoPro.sdk().preferences.isBookmarkEnabled, true, true, true)
        bottomBar.setElementsListeners(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // A swipe tells the presenter of the new story first and then of the scroll;
            // showPosition covers the case where no page change happens.
            override fun onPageSelected(position: Int) {
                presenter.onStorySelected(position)
                presenter.onPageScrolled(position)
            }
        })

        presenter.loadViewMode()
        tocLayout.setup(issueInformation, readerTheme, findViewById<NavigationView>(R.id.toc_navigation_view), this)
        // An issue not stored yet gets its stories once its download has stored it (onDownloadStarted).
        if (storedIssue != null) presenter.loadStories()
        // Issues not fully downloaded start their download here, and its events come back through
        // the EventBus handlers below.
        if (!issueInformation.isFullDownloaded) {
            presenter.startDownloader()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStarted(event: DownloadIssueStartedEvent) {
        // Only the first start event reloads, while no stories are shown yet; after that,
        // refreshes come from onDownloadCompleted.
        if (event.issueId == issueInformation.issueId && stories.isEmpty()) reloadIssue()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadCompleted(event: DownloadIssueCompletedEvent) {
        if (event.issueId == issueInformation.issueId) reloadIssue()
    }

    private fun reloadIssue() {
        // A null lookup leaves everything as it was, so a reload happens only once the issue is
        // stored.
        CalnovoPro.sdk().content.getIssueInfo(issueInformation.issueId)?.let {
            issueInformation = it
            presenter.setUpdatedIssueInformation(it)
            // Keeps the reader on the page it shows: if the pager is at an item with story id 42,
            // the reloaded list opens on 42; with no stories yet, getOrNull gives null and the
            // intent's story id stays.
            storyId = stories.getOrNull(pager.currentItem)?.storyId ?: storyId
            presenter.loadStories()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadError(event: DownloadErrorEvent) {
        if (event.issueId == issueInformation.issueId) presenter.onDownloadError(event.exception)
    }

    // HtmlReaderContract.View

    override fun setTitle(publicationName: String, issueName: String) {
        title = "$publicationName - $issueName"
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.zsdk_download_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // Copied to a read-only list, so later changes to the caller's ArrayList cannot alter the
        // pages the adapter counts.
        this.stories = stories.toList()
        // A new adapter makes the pager drop its old pages and rebuild them from the new list.
        pager.adapter = StoriesAdapter()
        // Asks the presenter to move to the remembered story, which may be NO_STORY.
        presenter.navigateToStory(storyId)
    }

    override fun loadTextToolsPreferences(fontSize: ReaderFontSize, readerTheme: ReaderTheme, screenBrightness: Int) {
        this.fontSize = fontSize
        this.readerTheme = readerTheme
        bottomBar.setCurrentTheme(readerTheme)
        applyScreenBrightness(screenBrightness)
    }

    override fun changeFontSize(fontSize: ReaderFontSize) {
        this.fontSize = fontSize
        // Only story pages currently held by the fragment manager change; ad and thank-you pages
        // are skipped.
        storyFragments().forEach { it.changeFontSize(fontSize) }
    }

    override fun changeThemeMode(previousTheme: ReaderTheme, newTheme: ReaderTheme) {
        readerTheme = newTheme
        bottomBar.setCurrentTheme(newTheme)
        storyFragments().forEach { it.changeThemeMode(newTheme) }
        when (newTheme) {
            ReaderTheme.LIGHT -> tocLayout.onLightThemeSelected()
            ReaderTheme.SEPIA -> tocLayout.onSepiaThemeSelected()
            ReaderTheme.GREY -> tocLayout.onGreyThemeSelected()
            ReaderTheme.DARK -> tocLayout.onDarkThemeSelected()
        }
    }

    override fun closeReader() = finish()

    override fun animateBookmarkSet() = bottomBar.setBookmarkStatus(true)

    override fun disableBottomBarButtons() = bottomBar.setBookmarkStatus(false)

    override fun disableSwitchToPdfOption() = bottomBar.setViewModeVisibility(false)

    override fun showSwitchToPdfOption() = bottomBar.setViewModeVisibility(true)

    override fun getCurrentStoryIndex(): Int = pager.currentItem

    override fun hideAdvertBadge() = Unit

    override fun isShowingError(): Boolean = showingError

    override fun navigateToAd(position: Int, adIndex: Int) = showPosition(position)

    override fun navigateToCoverImage(position: Int) = showPosition(position)

    override fun navigateToStory(position: Int, storyIndex: Int, isBookmarked: Boolean) {
        showPosition(position)
        toggleBookmarkMenu(isBookmarked)
    }

    override fun setReadingProgress(progressPercentage: Float) = bottomBar.setReadingProgress(progressPercentage)

    override fun showForbiddenDownloadError(error: CalnovoErrorType.MobileDataDownloadNotAllowed) {
        showingError = true
        Toast.makeText(this, R.string.zsdk_download_using_data_not_allowed, Toast.LENGTH_LONG).show()
    }

    override fun showRetryView() {
        showingError = true
        Toast.makeText(this, R.string.zsdk_download_error_msg, Toast.LENGTH_LONG).show()
    }

    override fun toggleBookmarkMenu(isBookmarked: Boolean) = bottomBar.setBookmarkStatus(isBookmarked)

    /**
     * Ads never show the bookmark as set, even when isBookmarked is true.
     */
    override fun toggleStoryDependantFeatures(storyId: Int, isBookmarked: Boolean, isAd: Boolean, hasUrl: Boolean) =
        bottomBar.setBookmarkStatus(isBookmarked && !isAd)

    /**
     * Tracked without a story id, so the params carry only the publication and the issue.
     */
    override fun trackActionAdIsShown(issueInformation: IssueInformation) =
        presenter.trackActionAdIsShown(issueParams(issueInformation.publicationId, issueInformation.issueId, null))

    override fun trackChangeArticle(publicationId: Int, issueId: Int, storyId: Int) =
        presenter.trackChangeArticle(issueParams(publicationId, issueId, storyId))

    /**
     * Only the ids are tracked; the font sizes before and after the change do not reach the
     * params.
     */
    override fun trackChangeFontSize(
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        fontSizeBeforeChange: ReaderFontSize,
        fontSizeAfterChange: ReaderFontSize
    ) = track(R.string.zsdk_an_action_change_font_size, issueParams(publicationId, issueId, storyId))

    /**
     * Sent straight to the analytics repository, like trackChangeFontSize; the themes are not part
     * of the params.
     */
    override fun trackChangeMode(
        publicationId: Int,
        issueId: Int,
        storyId: Int,
        previousTheme: ReaderTheme,
        changedTheme: ReaderTheme
    ) = track(R.string.zsdk_an_action_change_reader_theme, issueParams(publicationId, issueId, storyId))

    override fun trackClickReaderHyperlink(
        issueInformation: IssueInformation,
        index: Int,
        storyId: Int,
        url: String,
        readMode: ReadMode,
        isAd: Boolean
    ) = presenter.trackClickHyperlink(issueParams(issueInformation.publicationId, issueInformation.issueId, storyId))

    // HtmlReaderActivityInterface

    override fun onActionUp() {
        // Each tap flips the bottom bar between shown and gone.
        bottomBar.visibility = if (bottomBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    // StoryViewFragment.Host

    override fun getStoryViewItem(position: Int): BaseStoryViewItem? = stories.getOrNull(position)

    override fun onConversionBoxClicked() = Unit

    // ReaderBottomBar.BottomBarListeners

    override fun onBookmarkClicked() {
        // The bar's bookmark state is read before onBookmarkSelected and again after it returns,
        // so tracking happens only when that call changed it: set before means a removal is
        // tracked, unset before means an addition, and no change tracks nothing.
        val wasBookmarked = bottomBar.isBookmarkSet
        presenter.onBookmarkSelected()
        if (bottomBar.isBookmarkSet != wasBookmarked) {
            // With no item at the current position the story id is null, and then no article id is
            // tracked.
            val params = issueParams(issueInformation.publicationId, issueInformation.issueId, stories.getOrNull(pager.currentItem)?.storyId)
            if (wasBookmarked) presenter.trackArticleBookmarkRemoved(params) else presenter.trackArticleBookmarkAdded(params)
        }
    }

    override fun onTableOfContentClicked() = tocLayout.show()

    override fun onTextToolsClicked() {
        TextToolsDialogFragment.newInstance(ReadMode.TEXT, readerTheme, fontSize, screenBrightness)
            .show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun onViewModeClicked() = presenter.onPdfReaderModeClicked()

    /**
     * Passes this class's simple name, HtmlReaderActivity, as the caller.
     */
    override fun onHowToClicked() = presenter.navigateToHowTo(javaClass.simpleName)

    override fun onShareClicked() = issueInformation.run {
        // Pages that are not stories, such as ads or the thank-you page, share with story id 0 and
        // the issue name as title.
        val story = stories.getOrNull(pager.currentItem) as? StoryViewItem
        CalnovoPro.sdk().preferences.shareActionListener.onShareClicked(this@HtmlReaderActivity, FeaturedArticleInformation(
            publicationId, issueId, story?.storyId ?: 0, story?.storyName ?: issueName, issueName, publicationName, issueCover))
    }

    // TextToolsDialogFragment.Listener

    override fun onReaderThemeChanged(previousTheme: ReaderTheme, newTheme: ReaderTheme) =
        presenter.onReaderThemeChanged(previousTheme, newTheme)

    override fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize) =
        presenter.onFontSizeChanged(fontSizeBeforeChange, fontSizeAfterChange)

    override fun onScreenBrightnessChanged(value: Int) {
        // Applied to the window first and then saved by the presenter; a negative value is saved
        // but not applied.
        applyScreenBrightness(value)
        presenter.saveScreenBrightnessValue(value)
    }

    // TocLayout.OnClickTocItemListener

    override fun onClicked(storyView: TocStoryView) {
        // Closes the drawer, then moves by story id through the presenter rather than by position.
        tocLayout.hide()
        presenter.navigateToStory(storyView.storyId)
    }

    private fun showPosition(position: Int) {
        // Setting currentItem to the page already shown makes ViewPager fire no onPageSelected, so
        // the presenter is told directly; only onStorySelected runs then, not onPageScrolled.
        if (pager.currentItem != position) pager.currentItem = position
        else presenter.onStorySelected(position)
    }

    private fun storyFragments(): List<StoryViewFragment> =
        supportFragmentManager.fragments.filterIsInstance<StoryViewFragment>()

    private fun applyScreenBrightness(value: Int) {
        if (value < 0) return
        screenBrightness = value
        window.attributes = window.attributes.apply {
            // Maps 1..100 to window brightness: 50 gives 0.5, 0 is raised to 1 and gives 0.01, and
            // 250 is capped at 1.0.
            screenBrightness = value.coerceIn(1, 100) / 100f
        }
        // Once any brightness is applied the screen is kept on, and this class never clears the
        // flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun issueParams(publicationId: Int, issueId: Int, storyId: Int?): SparseArray<String> =
        SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, issueId.toString())
            storyId?.let { put(R.string.zsdk_an_param_article_id, it.toString()) }
        }

    private fun track(actionId: Int, params: SparseArray<String>) =
        ApplicationComponentSingleton.getApplicationComponent().calnovoAnalyticsRepository().trackAction(actionId, params)

    /**
     * One page per item: ads in the ad page, the thank-you item in the thank-you page, every other
     * item (story, cover) in a story page.
     */
    private inner class StoriesAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = stories.size

        // ViewPager asks only for positions below getCount, which reads the same list.
        override fun getItem(position: Int): Fragment = when (val item = stories[position]) {
            is StoryAdViewItem -> newInstanceOfAdFragment(position, stories.size, item)
            is ThankYouViewItem -> ThankYouForReadingFragment.newInstance(item.publicationId, item.issueId)
            else -> StoryViewFragment.newInstance(position)
        }
    }
}
