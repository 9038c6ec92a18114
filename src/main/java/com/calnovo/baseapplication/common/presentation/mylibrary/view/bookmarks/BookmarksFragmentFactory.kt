/*
 * Builds a BookmarksFragment and packs its start-up data into the fragment's arguments Bundle
 * under fixed string keys. A publication id, the library action mode and an optional list of
 * bookmarks go in, and the fragment reads them back from those keys. The private keys and the TAG
 * below sit alongside the factory.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.os.Bundle
import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode
import java.util.ArrayList

fun newInstanceOfMyLibraryBookmarksFragment(
        publicationId: Int? = null,
        libraryActionMode: LibraryActionMode,
        bookmarks: List<Bookmark>? = null
): BookmarksFragment =
        BookmarksFragment().apply {
            // Arguments are only set when a publication id is given; with a null id the fragment
            // gets no Bundle at all, so libraryActionMode and bookmarks are dropped as well.
            if (publicationId != null) {
                val bundle = Bundle().apply {
                    putInt(BOOKMARKS_FROM_PUBLICATION_ID, publicationId)
                    putParcelable("ActionMode", libraryActionMode)
                    // The list is copied into a java.util.ArrayList because putParcelableArrayList
                    // accepts only that type; a null list simply leaves the key out.
                    bookmarks?.let { putParcelableArrayList("GROUPED_BOOKMARKS_EXTRA", ArrayList(it)) }
                }
                arguments = bundle
            }
        }

private const val QUERY_SEARCH = "QUERY_SEARCH"
private const val BOOKMARKS_FROM_PUBLICATION_ID = "PUBLICATION_ID"
private const val SHOW_DIALOG = "SHOW_DIALOG"
/**
 * The tag is the fragment's simple class name, so renaming BookmarksFragment changes it.
 */
internal val TAG: String = BookmarksFragment::class.java.simpleName
