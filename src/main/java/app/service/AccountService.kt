package app.service

import app.remote.dto.AuthExternalResponse
import app.remote.dto.AuthResult
import app.remote.dto.RemoteUserDto
import app.remote.dto.ZenithAccount
import retrofit2.Response
import rx.Observable

interface AccountService {
    fun signIn(
        email: String,
        password: String
    ): Observable<AuthResult>

    fun setUserPreferences(
        socialIdentifier: Int,
        externalUserId: Long,
        userToken: String
    ): Observable<Any>

    /**
     * The emitted AuthResult may be null, so subscribers must handle that case.
     */
    fun socialLogin(
        loginId: Int,
        sessionToken: String
    ): Observable<AuthResult>

    /**
     * Emits the raw Retrofit Response, so callers must check the HTTP status themselves instead of
     * relying on onError.
     */
    fun callSyncTrigger(
        externalUserId: String,
        externalSessionToken: String,
        externalRemoteUserId: String,
        promoCode: String
    ): Observable<Response<Any>>

    fun loginFhSync(
       token: String
    ): Observable<Boolean>

    fun loginFhUser(
        emailAddress: String,
        externalUserId: String,
        authToken: String,
        authTokenSignature: String
    ): Observable<AuthExternalResponse>

    /**
     * The only suspend call here; it takes the guest id and the signed-in id together with the
     * cydenex id.
     */
    suspend fun mergeUsers(guestUserId: Long, signInUserId: Long, cydenexId: Int)

    fun forgotPassword(emailAddress: String): Observable<Any>

    fun changePassword(
        sessionToken: String,
        oldPassword: String,
        newPassword: String
    ): Observable<AuthResult>

    /**
     * The ids differ in type: cydenexId is an Int and userId is a String.
     */
    fun remoteUserId(cydenexId: Int, userId: String): Observable<RemoteUserDto>
    fun getZenithAccountId(email: String): Observable<List<ZenithAccount>>
    fun createZenithAccountId(email: String): Observable<ZenithAccount>

}
