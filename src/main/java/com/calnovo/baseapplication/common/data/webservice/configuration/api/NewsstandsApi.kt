/*
 * Declares the cydenex service's endpoints for Retrofit. Each method returns a cold RxJava 1
 * Observable: its request is sent only on subscription, and again for each new subscriber.
 * Project-level calls take a project id. Content calls take the cydenex id and mostly share paging
 * (page, page_size), sort and channel parameters. The last two calls sign up a user and check an
 * email. Only getNewsstands has a nullable query, so every other parameter is always sent, and an
 * empty string goes out as a key with no value.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.data.remote.model.request.SignUpRequest
import app.issue.detail.Category
import app.remote.dto.CategoryIssue
import app.remote.dto.CompactList
import app.remote.dto.CydenexDto
import app.remote.dto.CydenexPriceResponse
import app.remote.dto.Issue2
import app.remote.dto.LibraryIssue
import app.remote.dto.ProjectConfiguration
import app.remote.dto.Publication
import app.remote.dto.PublicationIssue
import app.remote.dto.PublicationSearchResult
import app.remote.dto.RemoteUserDto
import app.remote.dto.SearchStoryDto
import app.remote.dto.SignUpResponse
import app.remote.dto.Storefront
import app.remote.dto.StoryDetail
import app.remote.dto.UserPaymentProfileDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Cydenex (newsstand) content: newsstands, storefront, lists, publications, issues, prices,
 * library and search. Most calls take the newsstand (cydenex) id in the path.
 * items_page_size is the size of the lists nested in each item.
 */
interface NewsstandsApi {

    /**
     * A null query lists every newsstand of the project.
     */
    @GET("cydenex/v1/newsstands")
    fun getNewsstands(
        @Query("q") query: String?,
        @Query("project_id") projectId: Int,
        @Query("page_size") pageSize: Int
    ): Observable<ZenithResponseDto<List<CydenexDto>>>

    /**
     * The configuration is looked up by project id alone, with no query parameters.
     */
    @GET("cydenex/v1/projects/{projectId}/configuration")
    fun getProjectConfiguration(@Path("projectId") projectId: Int): Observable<ZenithResponseDto<ProjectConfiguration>>

    /**
     * This answers with a single CydenexDto for the country, not a list as getNewsstands does.
     */
    @GET("cydenex/v1/projects/{projectId}/newsstand")
    fun getCydenexAssociatedCountry(
        @Path("projectId") projectId: Int,
        @Query("country") country: String
    ): Observable<ZenithResponseDto<CydenexDto>>

    /**
     * The country code goes in the query, so one path serves every country of the project.
     */
    @GET("cydenex/v1/projects/{projectId}/country-match")
    fun checkMatchCountry(
        @Path("projectId") projectId: Int,
        @Query("country") countryCode: String
    ): Observable<ZenithResponseDto<List<UserPaymentProfileDto>>>

    /**
     * itemsPageSize caps how many items each nested list of the storefront carries. Both channel
     * and platform are required.
     */
    @GET("cydenex/v1/{cydenexId}/storefront")
    fun getStorefront(
        @Path("cydenexId") cydenexId: Int,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String,
        @Query("platform") platform: String
    ): Observable<ZenithResponseDto<Storefront>>

    /**
     * This overload adds the sort query. Both overloads call the same path, and Kotlin picks this
     * one when sortBy is passed. The answer nests lists: a CompactList whose content is a list of
     * CompactList.
     */
    @GET("cydenex/v1/{cydenexId}/compact-lists/{listCode}")
    fun getCompactList(
        @Path("cydenexId") cydenexId: Int,
        @Path("listCode") listCode: String,
        @Query("page") page: Int,
        @Query("campaign_code") campaignCode: String,
        @Query("page_size") pageSize: Int,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String,
        @Query("sort") sortBy: String
    ): Observable<ZenithResponseDto<CompactList<List<CompactList<Any>>>>>

    /**
     * This sends the same request without sort. An empty campaignCode still goes out as
     * campaign_code with no value.
     */
    @GET("cydenex/v1/{cydenexId}/compact-lists/{listCode}")
    fun getCompactList(
        @Path("cydenexId") cydenexId: Int,
        @Path("listCode") listCode: String,
        @Query("page") page: Int,
        @Query("campaign_code") campaignCode: String,
        @Query("page_size") pageSize: Int,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<CompactList<List<CompactList<Any>>>>>

    @GET("cydenex/v1/{cydenexId}/categories")
    fun getCategories(
        @Path("cydenexId") cydenexId: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<Category>>>

    /**
     * issueListId is a String path value, which Retrofit URL-encodes, so spaces or other reserved
     * characters in it stay within one path segment.
     */
    @GET("cydenex/v1/{cydenexId}/categories/{issueListId}/issues")
    fun getCategoryIssueList(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueListId") issueListId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<CategoryIssue>>>

    /**
     * Country, state and display currency are required on every publication request, even when the
     * caller has no value for them.
     */
    @GET("cydenex/v1/{cydenexId}/publications/{publicationId}")
    fun getPublication(
        @Path("cydenexId") cydenexId: Int,
        @Path("publicationId") publicationId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country") countryCode: String,
        @Query("state") stateCode: String,
        @Query("currency") displayCurrencyCode: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String,
        @Query("campaign_code") campaignCode: String
    ): Observable<ZenithResponseDto<Publication>>

    /**
     * publicationIds travels as one query value (publication_ids=...), not as one parameter per
     * id.
     */
    @GET("cydenex/v1/{cydenexId}/publication-issues")
    fun getPublicationIssueList(
        @Path("cydenexId") cydenexId: Int,
        @Query("publication_ids") publicationIds: String,
        @Query("classification") classification: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<PublicationIssue>>>

    /**
     * This uses the same query set as getPublication, but is keyed by issue id and answers with
     * Issue2.
     */
    @GET("cydenex/v1/{cydenexId}/issues/{issueId}")
    fun getIssue(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country") countryCode: String,
        @Query("state") stateCode: String,
        @Query("currency") displayCurrencyCode: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String,
        @Query("campaign_code") campaignCode: String
    ): Observable<ZenithResponseDto<Issue2>>

    /**
     * productId is a Long, while the other ids in this interface are Ints. quantity is sent with
     * the country, state, currency and campaign.
     */
    @GET("cydenex/v1/{cydenexId}/products/{productId}/price")
    fun getProductPrice(
        @Path("cydenexId") cydenexId: Int,
        @Path("productId") productId: Long,
        @Query("quantity") quantity: Int,
        @Query("country") countryCode: String,
        @Query("state") stateCode: String,
        @Query("currency") displayCurrencyCode: String,
        @Query("campaign_code") campaignCode: String
    ): Observable<ZenithResponseDto<CydenexPriceResponse>>

    /**
     * Each LibraryIssue in the answer is the input type of mapLibraryIssueItemDto. fromDate is a
     * plain String, so its format is whatever the caller builds.
     */
    @GET("cydenex/v1/{cydenexId}/library")
    fun getLibraryIssues(
        @Path("cydenexId") cydenexId: Int,
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("page_size") pageSize: Int,
        @Query("from_date") fromDate: String,
        @Query("status") status: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<LibraryIssue>>>

    /**
     * The story is addressed through three path ids: newsstand, issue and story.
     */
    @GET("cydenex/v1/{cydenexId}/issues/{issueId}/stories/{storyId}")
    fun getStoryDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Path("storyId") storyId: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<StoryDetail>>

    /**
     * q is URL-encoded by Retrofit; for example, "new york" goes out as q=new%20york.
     */
    @GET("cydenex/v1/{cydenexId}/search/publications")
    fun searchPublications(
        @Path("cydenexId") cydenexId: Int,
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<PublicationSearchResult>>>

    /**
     * Unlike the publication search, this one takes a filter and no sort.
     */
    @GET("cydenex/v1/{cydenexId}/search/stories")
    fun searchStories(
        @Path("cydenexId") cydenexId: Int,
        @Query("q") query: String,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("items_page_size") itemsPageSize: Int,
        @Query("channel") channel: String
    ): Observable<ZenithResponseDto<List<SearchStoryDto>>>

    /**
     * This posts the SignUpRequest body under the newsstand's users path.
     */
    @POST("cydenex/v1/{cydenexId}/users")
    fun signUp(
        @Path("cydenexId") cydenexId: Int,
        @Body request: SignUpRequest
    ): Observable<ZenithResponseDto<SignUpResponse>>

    /**
     * This answers with RemoteUserDto, the same type that AuthenticationApi.validateRemoteUser
     * returns.
     */
    @GET("cydenex/v1/{cydenexId}/users/verification")
    fun validateRegisteredEmail(
        @Path("cydenexId") cydenexId: Int,
        @Query("email") email: String
    ): Observable<ZenithResponseDto<RemoteUserDto>>
}
