/*
 * Holds the fetched issue views together with the error, if any, that made the fetch fall back to
 * the database.
 */
package app.domain.interactor

import app.feature.library.model.MyLibraryIssueView

data class FetchIssuesResponse(var issues: List<MyLibraryIssueView> = ArrayList(), var error: Throwable? = null)
