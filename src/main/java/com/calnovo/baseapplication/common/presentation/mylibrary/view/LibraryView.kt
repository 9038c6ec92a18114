package com.calnovo.baseapplication.common.presentation.mylibrary.view

/**
 * Shows the outcome of a library sync.
 */
interface LibraryView {

    fun onLibrarySynced()

    fun onLibrarySyncError()
}
