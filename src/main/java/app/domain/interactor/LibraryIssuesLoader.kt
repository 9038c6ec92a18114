/*
 * Declares a single call that loads library issues as an Observable list.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

interface LibraryIssuesLoader {
    fun loadLibraryIssues(): Observable<List<LibraryIssueTable>>
}
