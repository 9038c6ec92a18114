/*
 * Extends Presenter with tracking hooks for bulk delete, download, archive and unarchive, each
 * taking the action mode. It also has a list refresh and a setter for the title publication id.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import reader.presenter.Presenter
import app.platform.base.common.core.library.model.LibraryActionMode

interface LibraryView : Presenter {

    fun trackBulkDelete(libraryActionMode: LibraryActionMode)

    fun trackBulkDownload(libraryActionMode: LibraryActionMode)

    fun trackBulkArchive(libraryActionMode: LibraryActionMode)

    fun trackBulkUnarchive(libraryActionMode: LibraryActionMode)

    fun refreshList()

    fun setTitlePublicationId(id: Int)
}
