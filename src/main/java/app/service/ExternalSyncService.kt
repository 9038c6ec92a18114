/*
 * One external sync call that emits an AuthExternalResponse through an RxJava 1 Observable.
 */
package app.service

import app.remote.dto.AuthExternalResponse
import rx.Observable

interface ExternalSyncService {
    fun doExternalSync(
        externalAddress: String,
        externalUserId: String,
        externalSessionToken: String,
        promoCode: String
    ): Observable<AuthExternalResponse>

}
