/*
 * Declares checkout and uncheckout of an issue, each emitting a Boolean result.
 */
package app.domain.interactor

import rx.Observable

interface CheckoutInteractor {
    fun checkout(publicationId: Int, issueId: Int): Observable<Boolean>
    fun uncheckout(publicationId: Int, issueId: Int): Observable<Boolean>
}
