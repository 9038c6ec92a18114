/*
 * Declares the Zenith auth service's endpoints for Retrofit, which builds the implementation at
 * runtime. Each method returns a cold RxJava 1 Observable. The request is sent only when it is
 * subscribed, and a new request is sent for each subscription. Where the answer type is a
 * ZenithResponseDto, a non-2xx status arrives as an error of the Observable. The two sync calls
 * return the raw Response instead. callSyncTrigger has to run before
 * getRemoteSyncCallbackResponse, because the second call follows the callback URL that the first
 * one hands out.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.client.base.core.data.remote.model.request.ChangePasswordRequest
import app.client.base.core.data.remote.model.request.ExternalLoginRequest
import app.client.base.core.data.remote.model.request.ExternalSyncRequest
import app.client.base.core.data.remote.model.request.ForgotPasswordRequest
import app.client.base.core.data.remote.model.request.MergeUsersRequest
import app.client.base.core.data.remote.model.request.PreferencesRequest
import app.client.base.core.data.remote.model.request.SignInCredentials
import app.client.base.core.data.remote.model.request.SignInRequest
import app.client.base.core.data.remote.model.request.SocialLoginRequest
import app.client.base.core.data.remote.model.request.ZenithAccountRequest
import app.remote.dto.AuthExternalResponse
import app.remote.dto.AuthResult
import app.remote.dto.RemoteUserDto
import app.remote.dto.ZenithAccount
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

/**
 * Zenith authentication: sign-in in its several forms, passwords, accounts and external sync.
 */
interface AuthenticationApi {

    /**
     * This shares its name with the handler sign-in below. Kotlin picks between the two by the
     * body passed: SignInCredentials here, SignInRequest there.
     */
    @POST("auth/v1/sign-in")
    fun signIn(@Body credentials: SignInCredentials): Observable<ZenithResponseDto<AuthResult>>

    /**
     * Sign-in through a handler (token based), as opposed to email and password.
     */
    @POST("auth/v1/handler-sign-in")
    fun signIn(@Body request: SignInRequest): Observable<ZenithResponseDto<AuthResult>>

    @POST("auth/v1/social-login")
    fun socialLogin(@Body request: SocialLoginRequest): Observable<ZenithResponseDto<AuthResult>>

    /**
     * Unlike the other sign-ins, this answers with AuthExternalResponse rather than AuthResult.
     */
    @POST("auth/v1/external-login")
    fun signInExternal(@Body request: ExternalLoginRequest): Observable<ZenithResponseDto<AuthExternalResponse>>

    /**
     * This uses PUT, not POST, and answers with a fresh AuthResult instead of an empty payload.
     */
    @PUT("auth/v1/password")
    fun changePassword(@Body request: ChangePasswordRequest): Observable<ZenithResponseDto<AuthResult>>

    /**
     * The payload is typed Any, so only the envelope and the HTTP status are of use to a caller.
     */
    @POST("auth/v1/password/forgot")
    fun forgotPassword(@Body request: ForgotPasswordRequest): Observable<ZenithResponseDto<Any>>

    @POST("auth/v1/users/merge")
    fun mergeUsers(@Body request: MergeUsersRequest): Observable<ZenithResponseDto<Any>>

    /**
     * The raw response is returned, so a non-2xx status is not an error here.
     */
    @POST("auth/v1/external-sync/trigger")
    fun callSyncTrigger(@Body request: ExternalSyncRequest): Observable<Response<Any>>

    /**
     * callback is the URL the sync trigger handed out, absolute or relative to the host.
     */
    @GET
    fun getRemoteSyncCallbackResponse(@Url callback: String): Observable<Response<Any>>

    /**
     * userId is a String here, while the other user ids in this interface are Longs. Retrofit
     * URL-encodes path values, so reserved characters in the id stay inside its one path segment.
     */
    @GET("auth/v1/cydenex/{cydenexId}/remote-users/{userId}")
    fun validateRemoteUser(
        @Path("cydenexId") cydenexId: Int,
        @Path("userId") userId: String
    ): Observable<ZenithResponseDto<RemoteUserDto>>

    @PUT("auth/v1/cydenex/{cydenexId}/users/{userId}/preferences")
    fun setUserPreferences(
        @Path("cydenexId") cydenexId: Int,
        @Path("userId") userId: Long,
        @Body request: PreferencesRequest
    ): Observable<ZenithResponseDto<Any>>

    /**
     * The email goes in as a URL-encoded query parameter. The answer is a list, not a single
     * account.
     */
    @GET("auth/v1/accounts")
    fun getZenithAccountId(@Query("email") email: String): Observable<ZenithResponseDto<List<ZenithAccount>>>

    /**
     * This uses the same path as the lookup above. Only the HTTP verb separates creating an
     * account from searching for one.
     */
    @POST("auth/v1/accounts")
    fun createZenithAccountId(@Body request: ZenithAccountRequest): Observable<ZenithResponseDto<ZenithAccount>>
}
