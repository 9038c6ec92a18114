package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.MinCoreVersion
import retrofit2.http.GET
import rx.Observable

/**
 * App settings kept on the backend. The answer is not wrapped in a Zenith envelope.
 */
interface SettingsApi {

    @GET("settings/v1/min-core-version/android")
    fun getMinCoreVersion(): Observable<MinCoreVersion>
}
