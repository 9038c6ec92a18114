/*
 * Runs a one-article reader on top of a single StoryViewFragment. startReader inflates the layout,
 * sets the bottom bar to text mode, then asks the presenter for view mode and stories. loadStories
 * keeps the list and adds the fragment for position 0, and getStoryViewItem resolves that position
 * for the fragment's host. Theme, font size and brightness are held here, pushed to the bottom bar
 * and the current fragment, and handed to the text tools dialog, whose callbacks go back to the
 * presenter.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment

/**
 * Shows a single article (featured or preview) in a story page, with the text tools. Subclasses
 * inject [articlePresenter] and call [startReader] from onCreate.
 */
abstract class BaseArticleReaderActivity : AppCompatActivity(), BaseHtmlReaderContract.View,
    HtmlReaderActivityInterface, StoryViewFragment.Host, ReaderBottomBar.BottomBarListeners,
    TextToolsDialogFragment.Listener {

    /**
     * Must be ready before startReader, which calls it straight away.
     */
    protected abstract val articlePresenter: BaseHtmlReaderContract.ViewActions

    protected open val canShare = false

    private lateinit var bottomBar: ReaderBottomBar

    /**
     * Empty until loadStories, so getStoryViewItem returns null before then.
     */
    private var stories: List<BaseStoryViewItem> = emptyList()

    private var readerTheme = ReaderTheme.LIGHT

    private var fontSize = ReaderFontSize.S6

    /**
     * -1 means no brightness has been applied yet; it is passed as is to the text tools dialog.
     */
    private var screenBrightness = -1

    protected fun startReader() {
        setContentView(R.layout.zsdk_activity_html_article_reader)
        // bottomBar is lateinit and is read by loadTextToolsPreferences and changeThemeMode, so it
        // must be set before the presenter is called below; reading it earlier throws.
        bottomBar = findViewById(R.id.article_bottom_bar)
        bottomBar.setReadingMode(ReadMode.TEXT)
        bottomBar.setElements(true, false, false, false, canShare)
        bottomBar.setElementsListeners(this)
        articlePresenter.loadViewMode()
        articlePresenter.loadStories()
    }

    override fun setTitle(publicationName: String, issueName: String) {
        title = "$publicationName - $issueName"
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.zsdk_download_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // toList copies the list, so later changes to the caller's ArrayList don't reach this
        // screen.
        this.stories = stories.toList()
        // An empty list adds no fragment, and a fragment already in the container is kept, so a
        // repeated call does not recreate the page.
        if (stories.isNotEmpty() && supportFragmentManager.findFragmentById(R.id.article_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.article_container, StoryViewFragment.newInstance(0))
                .commit()
        }
    }

    override fun loadTextToolsPreferences(fontSize: ReaderFontSize, readerTheme: ReaderTheme, screenBrightness: Int) {
        this.fontSize = fontSize
        this.readerTheme = readerTheme
        bottomBar.setCurrentTheme(readerTheme)
        applyScreenBrightness(screenBrightness)
    }

    override fun changeFontSize(fontSize: ReaderFontSize) {
        this.fontSize = fontSize
        storyFragment()?.changeFontSize(fontSize)
    }

    override fun changeThemeMode(previousTheme: ReaderTheme, newTheme: ReaderTheme) {
        readerTheme = newTheme
        bottomBar.setCurrentTheme(newTheme)
        storyFragment()?.changeThemeMode(newTheme)
    }

    override fun closeReader() = finish()

    override fun onActionUp() {
        // Anything other than VISIBLE, including INVISIBLE, turns the bar VISIBLE.
        bottomBar.visibility = if (bottomBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun getStoryViewItem(position: Int): BaseStoryViewItem? = stories.getOrNull(position)

    override fun onBookmarkClicked() = Unit

    override fun onTableOfContentClicked() = Unit

    override fun onTextToolsClicked() {
        TextToolsDialogFragment.newInstance(ReadMode.TEXT, readerTheme, fontSize, screenBrightness)
            .show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun onViewModeClicked() = Unit

    override fun onHowToClicked() = Unit

    override fun onReaderThemeChanged(previousTheme: ReaderTheme, newTheme: ReaderTheme) =
        articlePresenter.onReaderThemeChanged(previousTheme, newTheme)

    override fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize) =
        articlePresenter.onFontSizeChanged(fontSizeBeforeChange, fontSizeAfterChange)

    override fun onScreenBrightnessChanged(value: Int) {
        // Applied on screen first, then the presenter is asked to store it.
        applyScreenBrightness(value)
        articlePresenter.saveScreenBrightnessValue(value)
    }

    private fun storyFragment(): StoryViewFragment? =
        supportFragmentManager.findFragmentById(R.id.article_container) as? StoryViewFragment

    private fun applyScreenBrightness(value: Int) {
        // Negative values leave the window and the stored field untouched.
        if (value < 0) return
        screenBrightness = value
        window.attributes = window.attributes.apply {
            // The 1..100 value becomes the window's 0..1 scale: 40 gives 0.4, 0 is raised to 1 and
            // gives 0.01, and 150 is capped at 100 and gives 1.0.
            screenBrightness = value.coerceIn(1, 100) / 100f
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
