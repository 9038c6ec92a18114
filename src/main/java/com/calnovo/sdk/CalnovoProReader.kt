/*
 * Declares the ways to open the reader for an issue: by issue, at a story, at a page, or as an
 * article preview or full article. Each call returns a CancellableTask and reports through
 * optional onSuccess and onError callbacks, with any failure passed as a CalnovoException.
 */
package com.calnovo.sdk

import app.coroutines.CancellableTask
import com.calnovo.common.domain.exception.CalnovoException

interface CalnovoProReader {

    fun openReader(
        issueId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    fun openReaderByStory(
        issueId: Int,
        storyId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    fun openReaderByPage(
        issueId: Int,
        page: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    fun openArticlePreview(
        issueId: Int,
        articleId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    fun openArticle(
        issueId: Int,
        articleId: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

    /**
     * Takes string ids and adds a publication id, unlike the Int overload, which takes only issue
     * and article.
     */
    fun openArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((CalnovoException) -> Unit)? = null
    ): CancellableTask

}
