package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The reader look chosen by the user: font size, theme and screen brightness.
 */
interface ReaderCustomizationInteractor {

    fun getFontSizeFromPreferences(): ReaderFontSize

    fun getReaderThemeFromPreferences(): ReaderTheme

    fun getScreenBrightnessFromPreferences(): Int

    fun saveFontSizeOnPreferences(fontSize: ReaderFontSize)

    fun saveReaderThemeOnPreferences(readerTheme: ReaderTheme)

    fun saveScreenBrightnessOnPreferences(screenBrightness: Int)
}
