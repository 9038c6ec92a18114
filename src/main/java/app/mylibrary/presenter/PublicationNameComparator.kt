/*
 * Orders bookmarks alphabetically by publicationName in ascending order, using natural string
 * comparison.
 */
package app.mylibrary.presenter

import app.mylibrary.model.Bookmark

internal class PublicationNameComparator : Comparator<Bookmark> {
    override fun compare(a: Bookmark, b: Bookmark): Int =
        compareValues(a.publicationName, b.publicationName)
}
