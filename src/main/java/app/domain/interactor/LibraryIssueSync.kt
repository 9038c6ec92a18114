/*
 * Declares one contract method that returns an Observable<Boolean> for a library id.
 */
package app.domain.interactor

import rx.Observable

interface LibraryIssueSync {
    fun syncLibraryIssuesDBObservable(libraryId: Int, syncSeconds: Long?, magazineSharpTimer: Int, action: String): Observable<Boolean>
}
