/*
 * Inflates a compound view holding an icon and a title, reads both from XML attributes, and
 * recolors itself for the reader's four themes. The constructor fills the child views once. After
 * that, callers switch between setHighlightMode and setNormalMode. Each mode looks up the title,
 * icon and container views by id on every call and paints them from the color resources held in
 * fields. Highlight mode gives the title the accent color and marks the icon selected, while
 * normal mode clears the selection and uses a title color chosen per theme.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

internal class TextToolsThemeButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are color resource ids, not resolved colors. Each one becomes an ARGB value through
     * ContextCompat.getColor only when it is applied, so the current context's resources decide
     * the final color.
     */
    private val highLightColor: Int = R.color.zsdk_colorAccent
    private val lightThemeBackground: Int = android.R.color.white
    private val sepiaThemeBackground: Int = R.color.zsdk_text_tools_background_sepia_mode
    private val greyThemeBackground: Int = R.color.zsdk_text_tools_background_grey_mode
    private val darkThemeBackground: Int = R.color.zsdk_dialog_night_mode_bkg
    private val lightThemeResourceColor: Int = R.color.zsdk_baritem
    private val sepiaThemeResourceColor: Int = R.color.zsdk_sepia_bar_item
    private val greyThemeResourceColor: Int = R.color.zsdk_grey_bar_item
    private val darkThemeResourceColor: Int = android.R.color.white
    /**
     * Assigned only inside the attrs block of init, so it stays uninitialized when the view is
     * built without attributes.
     */
    private lateinit var iconTitle: String
    /**
     * Drawable shown when the XML gives no theme_icon attribute, because it is also the fallback
     * passed to getResourceId.
     */
    private var iconResource: Int = R.drawable.zsdk_bookmark_selector

    init {
        // Passing true attaches the inflated layout as a child of this ConstraintLayout, so
        // findViewById here and in both modes searches it.
        LayoutInflater.from(context).inflate(R.layout.zsdk_text_tools_theme_button, this, true)

        attrs?.run {
            val typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.TextToolsThemeButton, defStyleAttr, 0)
            iconResource = typedArray
                    .getResourceId(R.styleable.TextToolsThemeButton_theme_icon, iconResource)
            iconTitle = typedArray
                    .getString(R.styleable.TextToolsThemeButton_theme_title) ?: "Title not found"
            // Recycled only after both values are read, since a recycled TypedArray must not be
            // read again.
            typedArray.recycle()

            findViewById<ImageView>(R.id.icon).setImageResource(iconResource)
            findViewById<TextView>(R.id.title).text = iconTitle
        }
    }

    fun setHighlightMode(readTheme: ReaderTheme) {
        findViewById<TextView>(R.id.title)
                .setTextColor(ContextCompat.getColor(context, highLightColor))
        val icon = findViewById<ImageView>(R.id.icon)
        // The selected state lets a selector drawable, such as the default bookmark selector,
        // switch to its selected image.
        icon.isSelected = true
        // Only the background follows the theme here; the title keeps the accent color whatever
        // theme is active.
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
            }
            ReaderTheme.SEPIA -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
            }
            ReaderTheme.GREY -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
            }
            ReaderTheme.DARK -> {
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
            }
        }
    }

    /**
     * Reverses setHighlightMode by clearing the icon selection and restoring both the theme's
     * title color and its background, so calling it after a highlight returns the button to its
     * idle look.
     */
    fun setNormalMode(readTheme: ReaderTheme) {
        val icon = findViewById<ImageView>(R.id.icon)
        icon.isSelected = false
        when (readTheme) {
            ReaderTheme.LIGHT -> {
                findViewById<TextView>(R.id.title)
                        .setTextColor(ContextCompat.getColor(context, lightThemeResourceColor))
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, lightThemeBackground))
            }
            ReaderTheme.SEPIA -> {
                findViewById<TextView>(R.id.title)
                        .setTextColor(ContextCompat.getColor(context, sepiaThemeResourceColor))
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, sepiaThemeBackground))
            }
            ReaderTheme.GREY -> {
                findViewById<TextView>(R.id.title)
                        .setTextColor(ContextCompat.getColor(context, greyThemeResourceColor))
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, greyThemeBackground))
            }
            ReaderTheme.DARK -> {
                findViewById<TextView>(R.id.title)
                        .setTextColor(ContextCompat.getColor(context, darkThemeResourceColor))
                findViewById<ConstraintLayout>(R.id.text_tools_button)
                        .setBackgroundColor(ContextCompat.getColor(context, darkThemeBackground))
            }
        }
    }
}
