/*
 * Keeps the reader look in the user repository. Font size and theme are saved as their value and
 * turned back into ReaderFontSize and ReaderTheme by getReaderFontSize and getReaderTheme when
 * read. Brightness is stored as a plain int.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme

/**
 * Keeps the reader look in the user preferences. Open, as the other reader interactors that need
 * the same preferences build on it.
 */
open class ReaderCustomizationInteractorImpl(
    private val userRepository: UserRepository
) : ReaderCustomizationInteractor {

    override fun getFontSizeFromPreferences(): ReaderFontSize = getReaderFontSize(userRepository.readerFontSize)

    override fun getReaderThemeFromPreferences(): ReaderTheme = getReaderTheme(userRepository.readerTheme)

    /**
     * Brightness passes through unchanged in both directions, and no range is enforced here.
     */
    override fun getScreenBrightnessFromPreferences(): Int = userRepository.readerScreenBrightness

    override fun saveFontSizeOnPreferences(fontSize: ReaderFontSize) {
        userRepository.readerFontSize = fontSize.value
    }

    override fun saveReaderThemeOnPreferences(readerTheme: ReaderTheme) {
        userRepository.readerTheme = readerTheme.value
    }

    override fun saveScreenBrightnessOnPreferences(screenBrightness: Int) {
        userRepository.readerScreenBrightness = screenBrightness
    }
}
