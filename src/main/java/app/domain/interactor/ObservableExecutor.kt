/*
 * Declares a query taking rpp, an ordering and an optional client id, with results delivered as an
 * Observable.
 */
package app.domain.interactor

import rx.Observable

interface ObservableExecutor<T> {
    fun execute(query: String, rpp: Int, orderBy: String, clientId: String?): Observable<T>
}
