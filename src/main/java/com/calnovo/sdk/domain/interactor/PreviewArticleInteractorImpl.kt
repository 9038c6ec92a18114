/*
 * Fetches a preview article through the repository and stores its HTML body as the preview file
 * for that issue and article. It then returns the article's table-of-contents information.
 * deletePreviewArticle removes the stored previews.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.PreviewArticleRepository
import com.http.common.gateway.api.executeApiCall
import java.io.IOException

/**
 * Looks the article up and writes its HTML where the story page reads previews from.
 */
class PreviewArticleInteractorImpl(
    private val previewArticleRepository: PreviewArticleRepository,
    private val fileSystemRepository: FileSystemRepository
) : PreviewArticleInteractor {

    override suspend fun getIssueTocArticleInformation(issueId: Int, articleId: Int): IssueTocInformation {
        // The response may hold other hits, so only the first hit whose article id and issue id
        // both match the request is used. If none matches, a ContentError is thrown before any
        // file is written.
        val article = executeApiCall { previewArticleRepository.getArticleInformation(issueId, articleId) }
            .hits.firstOrNull { it.articleId == articleId && it.issueId == issueId }
            ?: throw CalnovoErrorType.ContentError(issueId, "Article $articleId not found")
        try {
            fileSystemRepository.saveFile(article.body.byteInputStream(),
                fileSystemRepository.getPreviewArticleFile(issueId, articleId))
        } catch (e: IOException) {
            throw CalnovoErrorType.InternalError(e.message ?: "Preview article not stored", e)
        }
        // issueId and articleId come from the request, and the filter above guarantees they equal
        // the chosen hit's ids.
        return IssueTocInformation(
            publicationId = article.publicationId,
            issueId = issueId,
            articleId = articleId,
            articleName = article.title,
            issueName = article.issueName,
            publicationName = article.publicationName,
            coverImage = article.coverImage
        )
    }

    override fun deletePreviewArticle() {
        fileSystemRepository.deletePreviewArticles()
    }
}
