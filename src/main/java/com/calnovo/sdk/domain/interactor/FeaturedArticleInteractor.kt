package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation

/**
 * Fetches a featured article and stores it so the reader can open it.
 */
interface FeaturedArticleInteractor {

    @Throws(CalnovoException::class)
    suspend fun getFeaturedArticle(issueId: Int, articleId: Int): FeaturedArticleInformation
}
