/*
 * Shows one reader story in a ReaderWebView. onViewCreated finds the views, injects the presenter,
 * asks the host activity for the item at the position held in the arguments, and then either loads
 * a cover image file straight into the web view or hands the item to the presenter and asks it to
 * load the story. The presenter is also the web view's listener. The View methods load the page,
 * toggle the loading view and the conversion box, show errors and send analytics. Theme and font
 * size changes from the reader come in through changeFontSize and changeThemeMode, which act only
 * once onViewCreated has run.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import javax.inject.Inject

/**
 * One story (or featured / preview article) of the HTML reader, shown in the reader web view. The
 * item comes from the host activity, which must implement [Host], by the position in the
 * arguments.
 */
class StoryViewFragment : Fragment(), StoryViewContract.View {

    /**
     * The reader activity holding the stories.
     */
    interface Host {
        /**
         * May return null; a null item is then passed on to the presenter.
         */
        fun getStoryViewItem(position: Int): BaseStoryViewItem?
        fun onConversionBoxClicked()
    }

    /**
     * Set in onViewCreated, not onCreate, so it cannot be used before the view exists.
     */
    @Inject
    lateinit var presenter: StoryViewPresenter

    /**
     * Set in onViewCreated; changeFontSize and changeThemeMode check for it before use.
     */
    private lateinit var webView: ReaderWebView

    private lateinit var loadingView: View

    private lateinit var conversionBox: View

    private var storyViewItem: BaseStoryViewItem? = null

    /**
     * Read from the arguments on each use; requireArguments throws when no arguments were set.
     */
    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.zsdk_fragment_story_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.story_web_view)
        loadingView = view.findViewById(R.id.story_loading)
        conversionBox = view.findViewById(R.id.conversion_box)
        // Taps on the conversion box reach the host only when it implements Host.
        conversionBox.setOnClickListener { (activity as? Host)?.onConversionBoxClicked() }

        // Injection must come before the presenter is given to the web view and handed the item
        // below.
        DaggerReaderStoryComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .readerStoryModule(ReaderStoryModule(this))
            .build()
            .inject(this)

        // An activity that is not a Host gives null here as well.
        storyViewItem = (activity as? Host)?.getStoryViewItem(position)
        webView.setReaderWebViewListener(presenter)
        val item = storyViewItem
        // A cover skips the presenter entirely, so neither setStoryViewItem nor loadStory is
        // called for it.
        if (item is CoverImageViewItem) {
            // The cover is a page of its own: its image file is shown as it is.
            webView.loadUrl("file://" + item.path)
        } else {
            presenter.setStoryViewItem(item)
            presenter.loadStory()
        }
    }

    /**
     * Called by the reader when the font size changes while the story is shown.
     */
    fun changeFontSize(fontSize: ReaderFontSize) {
        // Calls made before onViewCreated are dropped, not kept for later.
        if (::webView.isInitialized) webView.changeFontSize(fontSize)
    }

    /**
     * Called by the reader when the theme changes while the story is shown.
     */
    fun changeThemeMode(readerTheme: ReaderTheme) {
        if (::webView.isInitialized) {
            webView.changeViewMode(readerTheme)
            // The when covers all four themes, so a new ReaderTheme needs a colour here before
            // this compiles.
            setViewsViewMode(
                when (readerTheme) {
                    ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg
                    ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg
                    ReaderTheme.DARK -> android.R.color.black
                    ReaderTheme.LIGHT -> android.R.color.white
                }
            )
        }
    }

    /**
     * The position given to newInstance.
     */
    override fun getCurrentStoryIndex(): Int = position

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun loadStory(url: String, readerTheme: ReaderTheme, fontSize: ReaderFontSize) {
        webView.loadArticle(url, readerTheme, fontSize)
    }

    /**
     * Scrolling of the HTML body needs no handling here.
     */
    override fun onScrollHtmlBody() = Unit

    /**
     * Taps reach the activity only when it implements HtmlReaderActivityInterface.
     */
    override fun onWebViewClicked() {
        (activity as? HtmlReaderActivityInterface)?.onActionUp()
    }

    override fun setViewsViewMode(backgroundColor: Int) {
        // With no view, the safe call skips the colour lookup as well.
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
    }

    override fun showConversionBox() {
        conversionBox.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    override fun showUnexpectedError() {
        Toast.makeText(requireContext(), R.string.zsdk_download_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun trackClickReaderHyperlink(
        storyViewItem: BaseStoryViewItem,
        currentStoryIndex: Int,
        url: String,
        readMode: ReadMode,
        isInternalLink: Boolean
    ) {
        track(R.string.zsdk_an_action_click_reader_hyperlink, storyViewItem)
    }

    override fun trackConversionBoxOpened(storyFeaturedViewItem: StoryFeaturedViewItem) {
        track(R.string.zsdk_an_action_reader_explore_opening, storyFeaturedViewItem)
    }

    /**
     * Sends the action with three parameters keyed by string resource ids; the ids go as text, so
     * issueId 42 is sent as "42".
     */
    private fun track(actionId: Int, item: BaseStoryViewItem) {
        val params = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, item.publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, item.issueId.toString())
            put(R.string.zsdk_an_param_article_id, item.storyId.toString())
        }
        // The analytics repository is looked up from the application component on each call.
        ApplicationComponentSingleton.getApplicationComponent().calnovoAnalyticsRepository().trackAction(actionId, params)
    }

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"

        @JvmStatic
        fun newInstance(position: Int): StoryViewFragment = StoryViewFragment().apply {
            // The position is the only argument; the item itself always comes from the host.
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
