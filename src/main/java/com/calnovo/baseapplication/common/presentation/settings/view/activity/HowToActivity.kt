/*
 * Shows a fixed help screen that explains how to navigate the reader. During onCreate the layout
 * is set, the toolbar is configured, and seven help entries are built and handed to a RecyclerView
 * through HowToNavigateAdapter. Each entry pairs a tinted icon with a title and a description, all
 * taken from resources. Screen tracking reports the same two string resources on every call.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem
import com.calnovo.sdk.presentation.reader.view.adapter.HowToNavigateAdapter
import com.calnovo.sdk.utils.TintUtils
import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable

/**
 * Uses BaseActivity for the activity basics and ScreenTrackable so analytics can ask it to report
 * the screen.
 */
class HowToActivity : BaseActivity(), ScreenTrackable {

    /**
     * Assigned only in setToolbar. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Builds a new TintUtils on every call and passes it this activity, the drawable id and one
     * shared tint colour resource, so all seven icons get the same tint.
     */
    private fun getTintedIcon(drawableResourceId: Int): Drawable =
            TintUtils().tintIcon(this, drawableResourceId,
                    R.color.zsdk_how_to_navigate_item_icon_tint_color)

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // The setup chain turns on the up arrow and dynamic colouring, then sets the title.
        toolbar.setup(this)
                .showHomeAsUp(true)
                .useDynamicColor(true)
                .setTitle(getString(R.string.title_activity_howto))
    }

    /**
     * The list order is the order shown on screen. Adding, removing or reordering an entry here
     * changes the displayed list directly.
     */
    private fun setupItems(): List<HowToNavigateItem> {
        return listOf(
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_tap_on_screen),
                        getString(R.string.tap_on_title),
                        getString(R.string.tap_on_description)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_swipe_right_to_left),
                        getString(R.string.swipe_title),
                        getString(R.string.swipe_desc)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_pdf_mode),
                        getString(R.string.pdf_mode_title),
                        getString(R.string.pdf_mode_description)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_text_mode),
                        getString(R.string.text_mode_title),
                        getString(R.string.text_mode_description)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_text_tools),
                        getString(R.string.text_tools_title),
                        getString(R.string.text_tools_description)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_bookmark),
                        getString(R.string.bookmark_title),
                        getString(R.string.bookmark_description)),
                HowToNavigateItem(
                        getTintedIcon(R.drawable.ic_toc),
                        getString(R.string.pages_overview_title),
                        getString(R.string.pages_overview_description)))
    }

    private fun setupViewComponents() {
        // The adapter is given light-theme colour resources for titles and dividers, so this
        // screen does not switch these colours by theme.
        val adapter = HowToNavigateAdapter(setupItems(),
                R.color.zsdk_how_to_navigate_item_title_light_theme,
                R.color.zsdk_how_to_navigate_item_divider_light_theme)
        val view = findViewById<RecyclerView>(R.id.activity_how_to_navigate_items_rv)
        view.adapter = adapter
        // Without a layout manager the RecyclerView lays out no rows, so this line is required
        // even though the adapter is already set.
        view.layoutManager = LinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setToolbar and setupViewComponents, because their findViewById
        // lookups only find views after the layout is inflated.
        setContentView(R.layout.activity_how_to_navigate)
        setToolbar()
        setupViewComponents()
    }

    /**
     * The params are not read. The screen is always reported with the same category and
     * screen-name string resources.
     */
    override fun trackScreen(vararg params: String) {
        Analytics.trackScreen(getString(R.string.an_more), getString(R.string.zsdk_an_howto))
    }
}
