/*
 * Predicate object that keeps only library issues that are not archived.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

internal object NotArchivedFilter : (MyLibraryIssueView) -> Boolean {
    override fun invoke(it: MyLibraryIssueView): Boolean = !it.isArchived
}
