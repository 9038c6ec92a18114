/*
 * Checks an email or a remote id against the catalog and account services for a publication and
 * passes the returned user through. A null result becomes a NullPointerException from !!, which
 * RxJava's map delivers to subscribers as onError.
 */
package app.domain.interactor

import app.remote.dto.RemoteUserDto
import app.service.AccountService
import app.service.CatalogService
import rx.Observable

class VerificationInteractorImpl(
        private val newsstandsApiRepository: CatalogService,
        private val authenticationApiRepository: AccountService
) : AccountVerificationApi {

    override fun verifyEmail(publicationId: Int, email: String): Observable<RemoteUserDto> {
        return newsstandsApiRepository.validateRegisteredEmail(publicationId, email).map { it!! }
    }

    override fun verifyIdentity(publicationId: Int, remoteId: String): Observable<RemoteUserDto> {
        return authenticationApiRepository.remoteUserId(publicationId, remoteId).map { it!! }
    }
}
