/*
 * Declares the fulfillment service's Retrofit queries. Each one answers with a list of
 * IssueSubscription inside a ZenithResponseDto, as a cold RxJava 1 Observable.
 * getIssueSubscriptions is overloaded and resolved by its argument list. The seven-argument form
 * pages through a bundle's subscriptions. The three-argument form calls the validation path.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.IssueSubscription
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Subscriptions (fulfillment) of issues and bundles.
 */
interface FulfillmentApi {

    /**
     * None of these parameters is nullable, so Retrofit sends all seven on every call, including
     * an empty string for pageSort or channel.
     */
    @GET("fulfillment/v1/subscriptions")
    fun getIssueSubscriptions(
        @Query("status") status: Int,
        @Query("bundle_id") bundleId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") pageSort: String,
        @Query("limit") limit: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<IssueSubscription>>>

    /**
     * A null id leaves the issue filter out of the request.
     */
    @GET("fulfillment/v1/subscriptions/validation")
    fun getIssueSubscriptions(
        @Query("issue_id") id: Long?,
        @Query("status") status: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<IssueSubscription>>>

    /**
     * The two filtered calls differ only in the path: an issue id here, a bundle id below.
     * auto_renewable and active are sent as Ints, not booleans.
     */
    @GET("fulfillment/v1/issues/{issueId}/subscriptions")
    fun getFilteredIssueSubscriptions(
        @Path("issueId") issueId: Long,
        @Query("auto_renewable") autoRenewable: Int,
        @Query("active") active: Int
    ): Observable<ZenithResponseDto<List<IssueSubscription>>>

    @GET("fulfillment/v1/bundles/{bundleId}/subscriptions")
    fun getFilteredBundleSubscriptions(
        @Path("bundleId") bundleId: Long,
        @Query("auto_renewable") autoRenewable: Int,
        @Query("active") active: Int
    ): Observable<ZenithResponseDto<List<IssueSubscription>>>
}
