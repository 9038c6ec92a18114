/*
 * A single suspend lookup of one article by its issue and article ids.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.model.TocArticleQueryDto

/**
 * Looks up table-of-contents articles, for previews.
 */
interface PreviewArticleRepository {

    /**
     * Failures come as CalnovoException, not as a null result.
     */
    @Throws(CalnovoException::class)
    suspend fun getArticleInformation(issueId: Int, articleId: Int): TocArticleQueryDto
}
