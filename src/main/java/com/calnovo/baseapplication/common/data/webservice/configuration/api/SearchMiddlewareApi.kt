package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.Issue
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

/**
 * Search middleware: the stories (table of contents) of an issue.
 */
interface SearchMiddlewareApi {

    @GET("search/v1/issues/{issueId}/toc")
    fun getIssueTocInformationList(@Path("issueId") issueId: Int): Observable<ZenithResponseDto<List<Issue>>>
}
