/*
 * Used by IssueSorterImpl. Swapping the arguments reverses the order, and compareValues ranks
 * nulls lowest, so null dates sort last.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

// Newest publish date first.
internal class PublishDateComparator : Comparator<MyLibraryIssueView> {
    override fun compare(a: MyLibraryIssueView, b: MyLibraryIssueView): Int = compareValues(b.date, a.date)
}
