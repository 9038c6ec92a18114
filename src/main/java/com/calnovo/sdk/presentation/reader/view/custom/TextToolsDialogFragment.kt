/*
 * Lets the reader pick a colour theme, a screen brightness and, when loadFontSize shows its row, a
 * font size, and reports each pick to the host activity through Listener. Theme taps go to the
 * injected presenter, which answers through the View methods here. onThemeModeChanged stores the
 * new theme, tells the listener and asks the presenter to reload the theme; the
 * setupDialog*Appearance methods recolour the dialog for a theme. Font size steps and brightness
 * drags are handled here without the presenter. Theme and font size live in fields, are saved with
 * the instance state and restored in onCreate, while read mode and brightness come only from the
 * arguments.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerTextToolsDialogComponent
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import javax.inject.Inject

/**
 * The reader's text tools: theme, screen brightness and, in text mode, font size. Each change is
 * reported to the host activity, which must implement [Listener].
 */
class TextToolsDialogFragment : DialogFragment(), TextToolsContract.View {

    /**
     * What the reader does with the choices made here.
     */
    interface Listener {
        fun onReaderThemeChanged(previousTheme: ReaderTheme, newTheme: ReaderTheme)
        /**
         * Called only when the size really moves; a step past either end of the scale is dropped.
         */
        fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize)
        /**
         * value is the slider progress, reported only for drags by the user.
         */
        fun onScreenBrightnessChanged(value: Int)
    }

    /**
     * Set during onCreate, so it is ready for the click listeners and for loadPreferences in
     * onViewCreated.
     */
    @Inject
    lateinit var presenter: TextToolsContract.ViewActions

    /**
     * Null when the host activity does not implement Listener, and again after onDetach; every
     * report is then dropped.
     */
    private var listener: Listener? = null

    /**
     * Current choice: restored in onCreate from saved state or arguments and written back in
     * onSaveInstanceState.
     */
    private var readerTheme = ReaderTheme.LIGHT

    /**
     * Moves one step at a time through changeFontSize, clamped to the range S1 to S10.
     */
    private var fontSize = ReaderFontSize.S6

    /**
     * Assigned in onCreateView; every view lookup in this class searches it, so none of them may
     * run earlier.
     */
    private lateinit var rootView: View

    /**
     * Built anew on each read, looking the four buttons up in rootView again.
     */
    private val themeButtons: Map<ReaderTheme, TextToolsThemeButton>
        get() = mapOf(
            ReaderTheme.LIGHT to rootView.findViewById(R.id.theme_light),
            ReaderTheme.SEPIA to rootView.findViewById(R.id.theme_sepia),
            ReaderTheme.GREY to rootView.findViewById(R.id.theme_grey),
            ReaderTheme.DARK to rootView.findViewById(R.id.theme_dark)
        )

    /**
     * Missing arguments or a missing key give null, since the default -1 fails the check; a stored
     * 1 gives ReadMode.values()[1].
     */
    override val getCurrentReadMode: ReadMode?
        get() = arguments?.getInt(ARG_READ_MODE, -1)?.takeIf { it >= 0 }?.let { ReadMode.values()[it] }

    override val getCurrentTheme: ReaderTheme
        get() = readerTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null instead of throwing when the host does not implement Listener.
        listener = context as? Listener
    }

    override fun onDetach() {
        // Cleared so no report reaches an activity the fragment has left.
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same keys as the arguments, so onCreate reads either bundle the same way.
        outState.putInt(ARG_THEME, readerTheme.value)
        outState.putFloat(ARG_FONT_SIZE, fontSize.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins, since it holds the choices made after the dialog opened: opened at S6
        // and raised to S7, a recreated dialog comes back at S7, not S6.
        val state = savedInstanceState ?: requireArguments()
        // A missing key reads as 0 or 0f; 0 is LIGHT's value, and 0f matches no size, so the size
        // falls back to S6.
        readerTheme = getReaderTheme(state.getInt(ARG_THEME))
        fontSize = getReaderFontSize(state.getFloat(ARG_FONT_SIZE))
        // Injection comes after the fields are restored and before onCreateView, whose click
        // listeners call the presenter.
        DaggerTextToolsDialogComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .textToolsDialogModule(TextToolsDialogModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.zsdk_dialog_text_tools, container, false)
        // Theme taps go to the presenter; the chosen theme comes back through onThemeModeChanged.
        rootView.findViewById<View>(R.id.theme_light).setOnClickListener { presenter.onLightModeClicked() }
        rootView.findViewById<View>(R.id.theme_sepia).setOnClickListener { presenter.onSepiaModeClicked() }
        rootView.findViewById<View>(R.id.theme_grey).setOnClickListener { presenter.onGreyModeClicked() }
        rootView.findViewById<View>(R.id.theme_dark).setOnClickListener { presenter.onDarkModeClicked() }
        // Font size steps stay inside this fragment and never reach the presenter.
        rootView.findViewById<View>(R.id.font_size_decrease).setOnClickListener { changeFontSize(-1) }
        rootView.findViewById<View>(R.id.font_size_increase).setOnClickListener { changeFontSize(1) }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so rootView and the listeners are already in place.
        presenter.loadPreferences()
    }

    /**
     * Shows the font size row; loadPdfAvailablePreferences hides it again, leaving theme and
     * brightness.
     */
    override fun loadFontSize() {
        rootView.findViewById<View>(R.id.font_size_container).visibility = View.VISIBLE
    }

    override fun loadPdfAvailablePreferences() {
        rootView.findViewById<View>(R.id.font_size_container).visibility = View.GONE
    }

    override fun loadScreenBrightness() {
        rootView.findViewById<SeekBar>(R.id.brightness_seek_bar).apply {
            // Brightness comes from the arguments only; it is not kept in the saved state.
            val brightness = requireArguments().getInt(ARG_BRIGHTNESS)
            if (brightness >= 0) progress = brightness
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser keeps progress set in code from being reported back.
                    if (fromUser) listener?.onScreenBrightnessChanged(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
    }

    override fun onThemeModeChanged(readerTheme: ReaderTheme) {
        val previousTheme = this.readerTheme
        this.readerTheme = readerTheme
        // Both themes are passed on without being compared, so they can be equal.
        listener?.onReaderThemeChanged(previousTheme, readerTheme)
        // Called after the field is updated, so getCurrentTheme already returns the new theme.
        presenter.loadCurrentTheme()
    }

    override fun setupDialogDarkAppearance() = setupAppearance(R.color.zsdk_dialog_night_mode_bkg)

    override fun setupDialogGreyAppearance() = setupAppearance(R.color.zsdk_text_tools_background_grey_mode)

    override fun setupDialogLightAppearance() = setupAppearance(android.R.color.white)

    override fun setupDialogSepiaAppearance() = setupAppearance(R.color.zsdk_text_tools_background_sepia_mode)

    /**
     * Recolours the root view and highlights the button of readerTheme, setting the others to
     * normal; each button is also given the current theme.
     */
    private fun setupAppearance(backgroundColor: Int) {
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
        themeButtons.forEach { (theme, button) ->
            if (theme == readerTheme) button.setHighlightMode(readerTheme) else button.setNormalMode(readerTheme)
        }
    }

    private fun changeFontSize(step: Int) {
        val sizes = ReaderFontSize.values()
        // At S10 (ordinal 9) a step of 1 gives 10, clamped to 9, so the size stays and nothing is
        // reported; at S6 a step of -1 gives S5.
        val newSize = sizes[(fontSize.ordinal + step).coerceIn(0, sizes.size - 1)]
        if (newSize != fontSize) {
            val previousSize = fontSize
            fontSize = newSize
            listener?.onFontSizeChanged(previousSize, newSize)
        }
    }

    companion object {
        const val TAG = "TextToolsDialogFragment"

        /**
         * These keys serve both the arguments and the saved state.
         */
        private const val ARG_READ_MODE = "ARG_READ_MODE"
        private const val ARG_THEME = "ARG_THEME"
        private const val ARG_FONT_SIZE = "ARG_FONT_SIZE"
        private const val ARG_BRIGHTNESS = "ARG_BRIGHTNESS"

        /**
         * A brightness below 0 leaves the slider where it is.
         */
        @JvmStatic
        fun newInstance(readMode: ReadMode, readerTheme: ReaderTheme, fontSize: ReaderFontSize, screenBrightness: Int) =
            TextToolsDialogFragment().apply {
                arguments = Bundle().apply {
                    // Stored as an ordinal, so getCurrentReadMode depends on the declaration order
                    // of ReadMode.
                    putInt(ARG_READ_MODE, readMode.ordinal)
                    putInt(ARG_THEME, readerTheme.value)
                    putFloat(ARG_FONT_SIZE, fontSize.value)
                    putInt(ARG_BRIGHTNESS, screenBrightness)
                }
            }
    }
}
