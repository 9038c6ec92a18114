package app.domain.interactor

import rx.Observable

interface IssueAccessGate {
    /**
     * True if online, or if offline and the last library request falls within days.
     */
    fun verifyUserOnlineIn(days: Int): Observable<Boolean>
    fun downloadIssue(issueId: Int, isCheckout: Boolean): Observable<Boolean>
    fun openAycrIssue(publicationId: Int, issueId: Int): Observable<Boolean>
}
