package app.mylibrary.presenter

import app.mylibrary.model.Bookmark

// Matches when the query is empty or found in the publication name, issue name or story title.
internal object BookmarkTextFilter : (Bookmark, String?) -> Boolean {
    /**
     * A null or empty query matches everything. A null story title counts as no match.
     */
    override fun invoke(bookmarkView: Bookmark, s1: String?): Boolean {
        return s1?.let {
            !(it.isNotEmpty() &&
              !bookmarkView.publicationName.contains(it, ignoreCase = true) &&
              !bookmarkView.issueName.contains(it, ignoreCase = true) &&
              bookmarkView.storyTitle?.contains(it, ignoreCase = true) != true)
        } ?: true
    }
}
