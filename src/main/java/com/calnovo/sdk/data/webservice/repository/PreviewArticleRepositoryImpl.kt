package com.calnovo.sdk.data.webservice.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.TocArticleQueryDto
import com.calnovo.sdk.domain.repository.PreviewArticleRepository

internal class PreviewArticleRepositoryImpl(
    private val calnovoApi: CalnovoApi
) : PreviewArticleRepository {

    /**
     * Calls calnovoApi directly, without executeApiCall, so any failure reaches the caller as
     * calnovoApi throws it.
     */
    @Throws(CalnovoException::class)
    override suspend fun getArticleInformation(issueId: Int, articleId: Int): TocArticleQueryDto =
        calnovoApi.getArticleInformation("<app-id>", "<app-key>", "<article-key>-article", issueId, articleId)
}
