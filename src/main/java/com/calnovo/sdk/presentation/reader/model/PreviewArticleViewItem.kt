package com.calnovo.sdk.presentation.reader.model

/**
 * A table-of-contents article opened as a preview, without the issue.
 */
class PreviewArticleViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val articleName: String
) : BaseStoryViewItem()
