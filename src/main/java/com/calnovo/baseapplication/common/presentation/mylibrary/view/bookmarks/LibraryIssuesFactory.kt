/*
 * Builds a MyLibraryIssuesFragment and always attaches an arguments Bundle holding the action mode
 * under "ActionMode". It adds TITLE_PUBLICATION_ID only when a publication id is given. Below it
 * are public keys and a threshold shared with other code in the package.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.os.Bundle
import app.platform.base.common.core.library.model.LibraryActionMode

fun newInstanceOfMyLibraryIssuesFragment(libraryActionMode: LibraryActionMode, publicationId: Int? = null): MyLibraryIssuesFragment {
    val tMyLibraryIssuesFragment = MyLibraryIssuesFragment()
    val bundle = Bundle().apply {
        // Uses the same literal key as the bookmarks factory for the action mode.
        putParcelable("ActionMode", libraryActionMode)
        // With a null id the key is left out, so a reader must treat a missing key as having no
        // publication.
        publicationId?.let { putInt(TITLE_PUBLICATION_ID, it) }
    }
    tMyLibraryIssuesFragment.arguments = bundle
    return tMyLibraryIssuesFragment
}

const val MAX_DOWNLOAD_ALLOWED_THRESHOLD = 20
const val ISSUES_EXTRA = "ISSUES_EXTRA"
const val TITLE_PUBLICATION_ID = "TITLE_PUBLICATION_ID"
const val CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT = "CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT"
const val CURRENT_ENTITLEMENT_TO_DELETE = "CURRENT_ENTITLEMENT_TO_DELETE"
const val CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS = "CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS"
