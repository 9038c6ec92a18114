/*
 * Declares library syncing and a data preparation step, each reporting a Boolean through an
 * Observable.
 */
package app.domain.interactor

import rx.Observable

interface LibrarySyncer {

    fun syncLibrary(): Observable<Boolean>

    fun prepareDataToSyncLibrary(): Observable<Boolean>
}
