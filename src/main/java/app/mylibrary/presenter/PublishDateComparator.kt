/*
 * Orders bookmarks by publishDate in descending order, most recent publication first.
 */
package app.mylibrary.presenter

import app.mylibrary.model.Bookmark

internal class PublishDateComparator : Comparator<Bookmark> {
    override fun compare(a: Bookmark, b: Bookmark): Int = compareValues(b.publishDate, a.publishDate)
}
