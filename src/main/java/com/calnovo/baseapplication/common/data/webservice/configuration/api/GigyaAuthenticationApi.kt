/*
 * Declares the one Retrofit call that trades a Gigya sign-in for an AuthResult, the same type the
 * AuthenticationApi sign-ins return, as a cold RxJava 1 Observable.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.data.remote.model.request.GigyaSignInRequest
import app.remote.dto.AuthResult
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Zenith sign-in with a Gigya UID, signature and timestamp.
 */
interface GigyaAuthenticationApi {

    @POST("auth/v1/gigya/sign-in")
    fun signIn(@Body request: GigyaSignInRequest): Observable<ZenithResponseDto<AuthResult>>
}
