/*
 * Retrofit interface whose suspend functions fetch issue details and content, a searched article
 * and a featured story, and post bookmarks for a sync. Most answers come wrapped in
 * ZenithResponseDto, but the article search returns its DTO directly. Because these suspend
 * functions return bodies, a non-2xx answer is thrown as a retrofit2.HttpException rather than
 * returned.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.sdk.data.webservice.model.BookmarksSyncDto
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.data.webservice.model.TocArticleQueryDto
import com.calnovo.sdk.domain.model.DalreVio
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Backend calls of the reader SDK, relative to CalnovoApiConfiguration.host.
 */
interface CalnovoApi {

    /**
     * Catalog details only; the downloadable page and story lists come from requestIssueContent.
     */
    @GET("cydenexes/{cydenexId}/issues/{issueId}")
    suspend fun requestIssueDetail(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Query("channel") channel: String
    ): ZenithResponseDto<IssueDetailsDto>

    /**
     * The content list of an issue for a user; entitled tells the backend to answer only when the
     * user may read the issue (403 otherwise).
     */
    @GET("cydenexes/{cydenexId}/issues/{issueId}/content")
    suspend fun requestIssueContent(
        @Path("cydenexId") cydenexId: Int,
        @Path("issueId") issueId: Int,
        @Query("applicationId") applicationId: Int,
        @Query("userId") userId: String,
        @Query("channel") channel: String,
        @Query("entitled") entitled: Boolean
    ): ZenithResponseDto<IssueMetadataDto>

    /**
     * The search credentials travel as request headers rather than query parameters, and index
     * names the search index in the path.
     */
    @GET("search/{index}/articles")
    suspend fun getArticleInformation(
        @Header("X-Search-Application-Id") applicationId: String,
        @Header("X-Search-API-Key") apiKey: String,
        @Path("index") index: String,
        @Query("issueId") issueId: Int,
        @Query("articleId") articleId: Int
    ): TocArticleQueryDto

    /**
     * Answers with the feed entity that IssueDataManagerMapper turns into the entity written to
     * the device.
     */
    @GET("issues/{issueId}/featured/{storyId}")
    suspend fun requestFeaturedStory(
        @Path("issueId") issueId: Int,
        @Path("storyId") storyId: Int
    ): ZenithResponseDto<DalreVio.StoriesEntity>

    /**
     * The user id is the Long form, the same type as ownerId on bookmark rows, and the request
     * body and the answer share one DTO type.
     */
    @POST("users/{userId}/bookmarks/sync")
    suspend fun syncBookmarks(
        @Path("userId") userId: Long,
        @Body bookmarks: BookmarksSyncDto
    ): ZenithResponseDto<BookmarksSyncDto>
}
