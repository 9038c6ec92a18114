/*
 * Supplies FetchIssuesResponse Observables, either from a general fetch or from a local one.
 */
package app.domain.interactor

import rx.Observable

interface IssueFetcher {
    fun fetchIssues(): Observable<FetchIssuesResponse>
    fun fetchLocalIssues(): Observable<FetchIssuesResponse>
}
