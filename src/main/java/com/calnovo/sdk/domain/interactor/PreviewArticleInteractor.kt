package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * Access to a TOC preview article. Fetching suspends, but deletion does not.
 */
interface PreviewArticleInteractor {

  /**
   * Use this method to get the information of the preview article in the TOC.
   *
   * @param issueId Represents the id of the issue.
   * @param articleId Represents the id of the article.
   * @return the article information.
   */
  suspend fun getIssueTocArticleInformation(issueId : Int, articleId : Int) : IssueTocInformation

  /**
   * Use this method to delete the preview article content.
   */
  fun deletePreviewArticle()

}
