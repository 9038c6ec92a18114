/*
 * Wraps another comparator and uses its result when it differs from zero. On a tie it falls back
 * to ascending folioNumber.
 */
package app.mylibrary.presenter

import app.mylibrary.model.Bookmark

internal class FolioNumberComparator(private val thisBy: Comparator<Bookmark>) : Comparator<Bookmark> {
    override fun compare(a: Bookmark, b: Bookmark): Int {
        val previousComparison = thisBy.compare(a, b)
        return if (previousComparison != 0) previousComparison
        else compareValues(a.folioNumber, b.folioNumber)
    }
}
