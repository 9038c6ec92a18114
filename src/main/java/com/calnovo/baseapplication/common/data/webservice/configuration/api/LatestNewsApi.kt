package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.LatestNewsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

/**
 * Latest news feed. The feed's URL comes from the app configuration, so it is passed whole.
 */
interface LatestNewsApi {

    @GET
    fun getLatestNews(
        @Url url: String,
        @Query("page_size") pageSize: Int
    ): Observable<LatestNewsResponse>
}
