/*
 * Declares one Retrofit endpoint that posts an ExternalSyncRequest as the request body and emits
 * the answer, wrapped in a ZenithResponseDto envelope, through an RxJava 1 Observable.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.client.base.core.data.remote.model.request.ExternalSyncRequest
import app.remote.dto.AuthExternalResponse
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * External (partner) account sync.
 */
interface WhiteWalkerApi {

    @POST("white-walker/v1/external-sync")
    fun doExternalSync(@Body request: ExternalSyncRequest): Observable<ZenithResponseDto<AuthExternalResponse>>
}
