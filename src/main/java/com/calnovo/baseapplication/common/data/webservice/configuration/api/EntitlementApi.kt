/*
 * Declares three calls of the entitlement service as cold RxJava 1 Observables that wrap
 * ZenithResponseDto payloads.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.AccessValidation
import app.remote.dto.Checkout
import app.remote.dto.Verification
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Entitlements: who may read which issue.
 */
interface EntitlementApi {

    /**
     * Only the user id is sent, and the answer is one list of AccessValidation for that user.
     */
    @GET("entitlement/v1/users/{userId}/access")
    fun accessValidation(@Path("userId") userId: Long): Observable<ZenithResponseDto<List<AccessValidation>>>

    /**
     * The Checkout model serves as both the request body and the answer.
     */
    @POST("entitlement/v1/checkout")
    fun checkout(@Body checkout: Checkout): Observable<ZenithResponseDto<Checkout>>

    /**
     * For example, userId 7, issueId 42 and projectId 3 give
     * entitlement/v1/users/7/issues/42/verification?project_id=3.
     */
    @GET("entitlement/v1/users/{userId}/issues/{issueId}/verification")
    fun userVerification(
        @Path("userId") userId: Long,
        @Path("issueId") issueId: Int,
        @Query("project_id") projectId: Int
    ): Observable<ZenithResponseDto<Verification>>
}
