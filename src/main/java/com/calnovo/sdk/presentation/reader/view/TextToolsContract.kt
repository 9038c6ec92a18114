/*
 * The screen reports its current read mode and theme and loads font size, brightness and PDF
 * preferences. The presenter reacts to the four theme buttons, and the View has one setupDialog
 * method for each theme: light, sepia, grey and dark.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The text tools dialog: theme, brightness and, in text mode, font size.
 */
interface TextToolsContract {

    interface View {

        /**
         * Nullable, so a dialog may have no read mode.
         */
        val getCurrentReadMode: ReadMode?

        val getCurrentTheme: ReaderTheme

        fun loadFontSize()

        fun loadPdfAvailablePreferences()

        fun loadScreenBrightness()

        fun onThemeModeChanged(readerTheme: ReaderTheme)

        fun setupDialogDarkAppearance()

        fun setupDialogGreyAppearance()

        fun setupDialogLightAppearance()

        fun setupDialogSepiaAppearance()
    }

    interface ViewActions {

        fun isPdfMode(): Boolean

        fun loadCurrentTheme()

        fun loadPreferences()

        fun onDarkModeClicked()

        fun onGreyModeClicked()

        fun onLightModeClicked()

        fun onSepiaModeClicked()
    }
}
