/*
 * Exposes the package-level bookmarks fragment factory and a tag through one object, for callers
 * that need an object to reach them.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode

/**
 * Creates the library bookmarks fragment; see the top-level newInstanceOfMyLibraryBookmarksFragment.
 */
object BookmarksFragmentFactory {

    val TAG: String = BookmarksFragment::class.java.simpleName

    /**
     * The body calls the package-level function by its full path. An unqualified call would
     * resolve to this member and recurse forever.
     */
    fun newInstanceOfMyLibraryBookmarksFragment(
        publicationId: Int? = null,
        libraryActionMode: LibraryActionMode,
        bookmarks: List<Bookmark>? = null
    ): BookmarksFragment =
        com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks
            .newInstanceOfMyLibraryBookmarksFragment(publicationId, libraryActionMode, bookmarks)
}
