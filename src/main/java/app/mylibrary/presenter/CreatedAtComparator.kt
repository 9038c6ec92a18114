/*
 * Orders bookmarks by createdAt in descending order, newest first.
 */
package app.mylibrary.presenter

import app.mylibrary.model.Bookmark

internal class CreatedAtComparator : Comparator<Bookmark> {
    override fun compare(a: Bookmark, b: Bookmark): Int = compareValues(b.createdAt, a.createdAt)
}
