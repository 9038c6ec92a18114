package com.calnovo.common.presentation.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.audiencemedia.app5860.R

/**
 * The app's top bar: a back button, a logo, a title, a search field, a "my library" icon and a
 * close button, all hidden until a screen turns them on. Screens set it up in one chain, for
 * example `toolbar.setup(activity).showHomeAsUp(true).setTitle(title)`; the setters return the
 * toolbar so they can be chained.
 *
 * The setup calls (setup, setUp, setupWith, with, withActivity, isBackButton) bind the toolbar to
 * its activity: it becomes the activity's action bar when the activity has none yet (so the
 * activity's options menu shows in it), its title starts as the activity title, and the back and
 * close buttons act on that activity.
 *
 * The back button is R.id.toolbar_action_back, the title R.id.toolbar_title and the search field
 * R.id.top_searchview, so screens can also find them by id.
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var activity: Activity? = null

    private val backButton = ImageButton(context).apply {
        id = R.id.toolbar_action_back
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        setBackgroundResource(selectableBackground(context))
        visibility = View.GONE
        setOnClickListener { activity?.onBackPressed() }
    }

    private val logoView = ImageView(context).apply {
        adjustViewBounds = true
        visibility = View.GONE
    }

    private val titleView = TextView(context).apply {
        id = R.id.toolbar_title
        TextViewCompat.setTextAppearance(
            this,
            androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title
        )
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val searchView = SearchView(context).apply {
        id = R.id.top_searchview
        visibility = View.GONE
    }

    private val myLibraryIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_my_library)
        visibility = View.GONE
    }

    private val closeButton = ImageButton(context).apply {
        setImageResource(R.drawable.ic_close)
        setBackgroundResource(selectableBackground(context))
        visibility = View.GONE
        setOnClickListener { activity?.finish() }
    }

    private val defaultTitleColors: ColorStateList = titleView.textColors

    private var backVisible = false
    private var titleVisible = true
    private var logoVisible = false
    private var searchMode = false

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        content.addView(backButton, wrapContent())
        content.addView(logoView, wrapContent())
        content.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        content.addView(searchView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        content.addView(myLibraryIcon, wrapContent())
        content.addView(closeButton, wrapContent())
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshViews()
    }

    fun setup(activity: AppCompatActivity): CalnovoToolbar {
        this.activity = activity
        if (activity.supportActionBar == null) {
            activity.setSupportActionBar(this)
            // The toolbar shows its own title view, not the action bar title.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        titleView.text = activity.title
        return this
    }

    fun setUp(activity: AppCompatActivity): CalnovoToolbar = setup(activity)

    fun setupWith(activity: AppCompatActivity): CalnovoToolbar = setup(activity)

    fun with(activity: AppCompatActivity): CalnovoToolbar = setup(activity)

    fun withActivity(activity: AppCompatActivity): CalnovoToolbar = setup(activity)

    fun isBackButton(activity: AppCompatActivity): CalnovoToolbar = setup(activity)

    /**
     * Sets the activity the back and close buttons act on, without making the toolbar its action
     * bar.
     */
    fun setToolbarListener(activity: Activity): CalnovoToolbar {
        this.activity = activity
        return this
    }

    /**
     * Shows the back arrow; a click on it is a Back press on the activity.
     */
    fun setBackButtonVisible(visible: Boolean): CalnovoToolbar {
        backVisible = visible
        refreshViews()
        return this
    }

    fun enableBackButton(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun withBackButton(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun setBackEnabled(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun setShowBackEnabled(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun setBackIndicatorEnabled(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun allowBackNavigation(allowed: Boolean): CalnovoToolbar = setBackButtonVisible(allowed)

    fun showHomeAsUp(show: Boolean): CalnovoToolbar = setBackButtonVisible(show)

    fun enableHomeAsUp(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun setShowHomeEnabled(enabled: Boolean): CalnovoToolbar = setBackButtonVisible(enabled)

    fun showHomeButton(show: Boolean): CalnovoToolbar = setBackButtonVisible(show)

    fun showLogo(show: Boolean): CalnovoToolbar {
        logoVisible = show
        refreshViews()
        return this
    }

    fun setLogoResource(@DrawableRes logoRes: Int): CalnovoToolbar {
        logoView.setImageResource(logoRes)
        return this
    }

    fun showMyLibraryIcon(show: Boolean): CalnovoToolbar {
        myLibraryIcon.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun setCloseButtonVisible(visible: Boolean): CalnovoToolbar {
        closeButton.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setCloseIcon(@DrawableRes iconRes: Int): CalnovoToolbar {
        closeButton.setImageResource(iconRes)
        return this
    }

    /**
     * With dynamic colour the title and the buttons take the theme's control colour
     * (colorControlNormal), so they follow the current theme; without it they keep their own
     * colours.
     */
    fun useDynamicColor(enabled: Boolean): CalnovoToolbar {
        val colors = if (enabled) themeColor(androidx.appcompat.R.attr.colorControlNormal) else null
        titleView.setTextColor(colors ?: defaultTitleColors)
        backButton.imageTintList = colors
        closeButton.imageTintList = colors
        return this
    }

    fun setTitleEnabled(enabled: Boolean): CalnovoToolbar {
        titleVisible = enabled
        refreshViews()
        return this
    }

    fun withTitleEnabled(enabled: Boolean): CalnovoToolbar = setTitleEnabled(enabled)

    fun enableTitle(enabled: Boolean): CalnovoToolbar = setTitleEnabled(enabled)

    fun showTitle(show: Boolean): CalnovoToolbar = setTitleEnabled(show)

    /**
     * Sets the title text and shows the title.
     */
    fun setTitle(title: String): CalnovoToolbar {
        titleView.text = title
        return setTitleEnabled(true)
    }

    override fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setTitleText(title: String): CalnovoToolbar = setTitle(title)

    fun withTitle(title: String): CalnovoToolbar = setTitle(title)

    fun showTitle(title: String): CalnovoToolbar = setTitle(title)

    /**
     * In search mode the search field and the back arrow take the place of the logo and the title.
     */
    fun setSearchMode(enabled: Boolean): CalnovoToolbar {
        searchMode = enabled
        refreshViews()
        return this
    }

    private fun refreshViews() {
        backButton.visibility = visibleIf(backVisible || searchMode)
        logoView.visibility = visibleIf(logoVisible && !searchMode)
        titleView.visibility = visibleIf(titleVisible && !searchMode)
        searchView.visibility = visibleIf(searchMode)
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    private fun wrapContent() =
        LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    private fun themeColor(attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return null
        }
        return if (value.resourceId != 0) {
            androidx.core.content.ContextCompat.getColorStateList(context, value.resourceId)
        } else {
            ColorStateList.valueOf(value.data)
        }
    }

    private companion object {
        fun selectableBackground(context: Context): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(
                androidx.appcompat.R.attr.selectableItemBackgroundBorderless,
                value,
                true
            )
            return value.resourceId
        }
    }
}
