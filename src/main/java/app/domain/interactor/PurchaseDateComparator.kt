/*
 * Used by IssueSorterImpl on entitledAt. Swapped arguments give descending order, and
 * compareValues ranks nulls lowest, so they end up last.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

// Most recent purchase first.
internal class PurchaseDateComparator : Comparator<MyLibraryIssueView> {
    override fun compare(a: MyLibraryIssueView, b: MyLibraryIssueView): Int = compareValues(b.entitledAt, a.entitledAt)
}
