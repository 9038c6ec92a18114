/*
 * Predicate object that keeps only archived library issues.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

internal object ArchivedFilter : (MyLibraryIssueView) -> Boolean {
    override fun invoke(it: MyLibraryIssueView): Boolean = it.isArchived
}
