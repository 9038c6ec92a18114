/*
 * Declares token-based email and identity verification calls that each emit a remote user.
 */
package app.domain.interactor

import app.remote.dto.RemoteUserDto
import rx.Observable

interface AccountVerificationApi {

    fun verifyEmail(userId: Int, token: String): Observable<RemoteUserDto>

    fun verifyIdentity(userId: Int, token: String): Observable<RemoteUserDto>
}
