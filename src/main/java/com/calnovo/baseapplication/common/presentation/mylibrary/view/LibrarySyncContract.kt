package com.calnovo.baseapplication.common.presentation.mylibrary.view

import reader.presenter.Presenter

/**
 * Runs a full library sync; the result goes to the [LibraryView].
 */
interface LibrarySyncContract : Presenter {

    fun startLibrarySync()
}
