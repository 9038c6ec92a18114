/*
 * Wraps a side drawer that lists an issue's stories, loaded through an injected presenter, and
 * themes the drawer for the reader. setup must run first: it builds the injector that supplies the
 * presenter, stores the issue and navigation view, applies the theme and asks the presenter for
 * stories. The presenter answers through showStories, which builds a TocAdapter, attaches it to
 * the recycler view inside the navigation view and unlocks the drawer. Theme callbacks repaint the
 * drawer's title and background and pass the theme on to the adapter, whose clicks go to the
 * listener and to analytics.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.core.Analytics
import com.google.android.material.navigation.NavigationView
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerTocComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.TocModule
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import javax.inject.Inject

class TocLayout(context: Context, attrs: AttributeSet?)
    : DrawerLayout(context, attrs), TocContract.View {

    /**
     * Null until showStories receives a list, so the theme callbacks use a safe call and do not
     * touch rows before then.
     */
    private var tocAdapter: TocAdapter? = null
    /**
     * Supplied by setup; applyTheme and showStories do nothing while it is null.
     */
    private var navigationView: NavigationView? = null
    private var issueInformation: IssueInformation? = null
    private var listener: OnClickTocItemListener? = null
    private val lightThemeBackground: Int = android.R.color.white
    private val sepiaThemeBackground: Int = R.color.zsdk_sepia_mode_bkg
    private val greyThemeBackground: Int = R.color.zsdk_grey_mode_bkg
    private val darkThemeBackground: Int = R.color.zsdk_dark_mode_bkg
    private val whiteTextColor: Int = android.R.color.white
    private val blackTextColor: Int = android.R.color.black
    private val sepiaTextColor: Int = R.color.zsdk_reader_toolbar_text_sepia

    /**
     * Kept here so an adapter created later in showStories starts with the theme already chosen.
     */
    private var readerTheme: ReaderTheme

    @Inject
    internal lateinit var presenter: TocContract.ViewActions

    init {
        // Locked closed until stories arrive, so the user cannot swipe open an empty drawer;
        // showStories unlocks it.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        readerTheme = ReaderTheme.LIGHT
    }

    private fun applyTheme() {
        // Only the drawer's title and background are themed here, while the adapter colors the
        // rows. Grey and dark share white title text and differ only in background.
        navigationView?.let {
            when (readerTheme) {
                ReaderTheme.LIGHT -> {
                    it.findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(it.context, blackTextColor))
                    it.setBackgroundColor(ContextCompat.getColor(it.context, lightThemeBackground))
                }
                ReaderTheme.SEPIA -> {
                    it.findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(it.context, sepiaTextColor))
                    it.setBackgroundColor(ContextCompat.getColor(it.context, sepiaThemeBackground))
                }
                ReaderTheme.GREY -> {
                    it.findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(it.context, whiteTextColor))
                    it.setBackgroundColor(ContextCompat.getColor(it.context, greyThemeBackground))
                }
                ReaderTheme.DARK -> {
                    it.findViewById<TextView>(R.id.tv_title)
                            .setTextColor(ContextCompat.getColor(it.context, whiteTextColor))
                    it.setBackgroundColor(ContextCompat.getColor(it.context, darkThemeBackground))
                }
            }
        }
    }

    private fun initializeInjector() {
        val builder = DaggerTocComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .tocModule(TocModule(this))
        // ActivityModule is added only when the view's context is an Activity; otherwise the error
        // is logged and the component is built without it.
        if (context is Activity) {
            builder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropriate context to inject module")
        }
        // inject fills the presenter field, so no presenter call may happen before this line runs.
        builder.build().inject(this)
    }

    override fun hide() {
        closeDrawer(GravityCompat.START)
    }

    /**
     * Updates this view first and then the adapter, if one exists; the adapter keeps its own copy
     * of the theme and rebinds its rows.
     */
    override fun onDarkThemeSelected() {
        setReaderTheme(ReaderTheme.DARK)
        tocAdapter?.onDarkThemeSelected()
    }

    override fun onGreyThemeSelected() {
        setReaderTheme(ReaderTheme.GREY)
        tocAdapter?.onGreyThemeSelected()
    }

    override fun onLightThemeSelected() {
        setReaderTheme(ReaderTheme.LIGHT)
        tocAdapter?.onLightThemeSelected()
    }

    override fun onSepiaThemeSelected() {
        setReaderTheme(ReaderTheme.SEPIA)
        tocAdapter?.onSepiaThemeSelected()
    }

    override fun setup(issueInformation: IssueInformation, readerTheme: ReaderTheme,
                       navigationView: NavigationView, listener: OnClickTocItemListener?) {
        // Injection must come before presenter.getStories at the end, because presenter is a
        // lateinit field set by the component.
        initializeInjector()
        this.issueInformation = issueInformation
        this.navigationView = navigationView
        // Applied after navigationView is stored, because applyTheme does nothing without it.
        setReaderTheme(readerTheme)
        this.listener = listener
        presenter.getStories(issueInformation)
    }

    private fun setReaderTheme(readerTheme: ReaderTheme) {
        this.readerTheme = readerTheme
        applyTheme()
    }

    override fun show() {
        openDrawer(GravityCompat.START)
    }

    override fun showStories(stories: List<TocStoryView>?) {
        // A null list leaves the drawer locked and creates no adapter.
        if (stories != null) {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            tocAdapter = TocAdapter(stories, readerTheme,
                    object : TocAdapter.OnClickItemListener {
                        override fun onClick(storyView: TocStoryView) {
                            listener?.onClicked(storyView)
                            // The listener is told of the click first, and analytics are sent only
                            // for stories that have a first page.
                            storyView.firstPage?.let { trackClickOnPage(it.toInt()) }
                        }
                    })
            // The recycler view is looked up inside the navigation view passed to setup, and the
            // safe calls skip the wiring if either one is missing.
            navigationView?.findViewById<RecyclerView?>(R.id.nav_drawer_recycler_view)?.run {
                adapter = tocAdapter
                val layoutManager = LinearLayoutManager(context)
                this.layoutManager = layoutManager
                addItemDecoration(DividerItemDecoration(context,
                        layoutManager.orientation))
            }
        }
    }

    private fun trackClickOnPage(page: Int) {
        // Skipped when setup has not stored issue information. Otherwise the issue's tracking
        // parameters get the page number added as a string before the click is sent.
        issueInformation?.let {
            val trackParams = ReaderTrackerHelper.getIssueInformationRelatedTrackParamsWithReadingMode(context, it)
            trackParams.put(context.getString(R.string.zsdk_an_param_page_number), page.toString())
            Analytics.trackClick(context.getString(R.string.zsdk_an_click_article_overview),
                    trackParams)
        }
    }

    private companion object {
        val TAG: String = TocLayout::class.java.simpleName
    }

    interface OnClickTocItemListener {
        fun onClicked(storyView: TocStoryView)
    }
}
