package com.calnovo.baseapplication.common.presentation.settings.view

import reader.presenter.Presenter

/**
 * Actions of the library settings screen.
 */
interface LibrarySettingsPresenterContract : Presenter {

    fun startLibrarySync()

    fun goToLibrary()

    fun goToFaqsAndHelp()
}
