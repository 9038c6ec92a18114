package com.calnovo.baseapplication.common.presentation.mylibrary.view

/**
 * A library list that deletes items: told once a deletion has finished.
 */
interface LibraryBaseView {

    fun onDeletionDone()
}
