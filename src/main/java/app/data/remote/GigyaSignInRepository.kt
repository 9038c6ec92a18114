/*
 * Signs a user in with Gigya credentials. The caller's UID, signature timestamp, UID signature and
 * names are combined with the injected directoryId into a GigyaSignInRequest and sent through
 * GigyaAuthenticationApi. That API is created once from the adapter's retrofitZenith instance, and
 * the reply passes through validate() before reaching the subscriber.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.data.remote.model.request.GigyaSignInRequest
import app.remote.dto.AuthResult
import app.service.LegacySignInService
import app.zenith.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.GigyaAuthenticationApi
import javax.inject.Inject
import rx.Observable

class GigyaSignInRepository @Inject constructor(retrofitAdapter: RetrofitAdapter,
                                                private val directoryId: Int) : LegacySignInService {
    private val authenticationApiInterface =
            retrofitAdapter.retrofitZenith
                    .create(GigyaAuthenticationApi::class.java)

    /**
     * Sign in using Gigya UID, Signature and Timestamp.
     */
    override fun signIn(uid: String,
                        signatureTimestamp: String,
                        uidSignature: String,
                        firstName: String,
                        lastName: String,
                        email: String): Observable<AuthResult> {
        val request = GigyaSignInRequest(directoryId, uid, signatureTimestamp, uidSignature, firstName,
                lastName)
        return authenticationApiInterface.signIn(request).validate()
    }
}
