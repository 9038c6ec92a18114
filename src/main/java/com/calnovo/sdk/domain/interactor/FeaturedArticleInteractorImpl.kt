/*
 * Loads one featured article from the backend and converts it into a story entity. It writes the
 * story's HTML body to the file the repository assigns for that publication, story and issue, then
 * returns the ids and names a reader screen needs to open the article. A failed write is rethrown
 * as CalnovoErrorType.InternalError.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.data.webservice.model.extractData
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.filesystem.mapper.IssueDataManagerConverter
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.http.common.gateway.api.executeApiCall
import java.io.IOException

/**
 * Fetches the featured article from the backend and writes its HTML where the story page reads
 * featured articles from. The returned ids are catalog ids.
 */
class FeaturedArticleInteractorImpl(
    private val calnovoApi: CalnovoApi,
    private val fileSystemRepository: FileSystemRepository
) : FeaturedArticleInteractor {

    override suspend fun getFeaturedArticle(issueId: Int, articleId: Int): FeaturedArticleInformation {
        // The request and extractData run inside executeApiCall before anything touches the disk,
        // so a request that throws leaves no file behind.
        val featuredStory = executeApiCall { calnovoApi.requestFeaturedStory(issueId, articleId).extractData() }
        val story = IssueDataManagerConverter.convertFeaturedStoryToStoryEntity(featuredStory)
        // The path is keyed by the converted story's ids, the same ids placed in the returned
        // information, so the reader can find the file from what this method returns.
        val articleFile = fileSystemRepository.getFeaturedArticleFile(story.issue.publication.id, story.id, story.issue.id)
        try {
            fileSystemRepository.saveFile(story.body.byteInputStream(), articleFile)
        } catch (e: IOException) {
            // A null message falls back to a fixed text, and the IOException is kept as the cause.
            throw CalnovoErrorType.InternalError(e.message ?: "Featured article not stored", e)
        }
        return FeaturedArticleInformation(
            publicationId = story.issue.publication.id,
            issueId = story.issue.id,
            storyId = story.id,
            articleName = story.title,
            issueName = story.issue.name,
            publicationName = story.issue.publication.name,
            coverImage = story.issue.coverImage
        )
    }
}
