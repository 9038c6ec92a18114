/*
 * Adds tracking of opened previews on top of the inherited reader-look preferences. Each opened
 * preview article sends one analytics action that carries the article's ids and names.
 */
package com.calnovo.sdk.domain.interactor

import android.util.SparseArray
import app.tracking.api.Tracker
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Reader look from the user preferences, and tracking of the opened preview.
 */
class HtmlPreviewArticleReaderInteractorImpl(
    userRepository: UserRepository,
    private val analyticsRepository: Tracker
) : ReaderCustomizationInteractorImpl(userRepository), HtmlPreviewArticleReaderInteractor {

    override fun trackPreviewArticleOpened(issueTocInformation: IssueTocInformation) {
        // Keys are string resource ids, not strings, and SparseArray maps those int keys without
        // boxing. Ids are sent as decimal text and names as given.
        val params = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, issueTocInformation.publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, issueTocInformation.issueId.toString())
            put(R.string.zsdk_an_param_article_id, issueTocInformation.articleId.toString())
            put(R.string.zsdk_an_param_article_name, issueTocInformation.articleName)
            put(R.string.zsdk_an_param_publication_name, issueTocInformation.publicationName)
        }
        analyticsRepository.trackAction(R.string.zsdk_an_action_reader_explore_opening, params)
    }
}
