package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract

/**
 * Draws the reader guide in the theme the user reads in.
 */
class HowToNavigatePresenter(
    private val view: HowToNavigateContract.View,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor
) : HowToNavigateContract.ViewActions {

    override fun loadReaderTheme() {
        view.applyReaderTheme(readerCustomizationInteractor.getReaderThemeFromPreferences())
    }
}
