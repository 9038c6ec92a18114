package com.calnovo.sdk.presentation.reader.model

/**
 * The issue cover shown first in the HTML reader. path is the local copy, coverUrl the remote one.
 */
class CoverImageViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val path: String,
    val coverUrl: String
) : BaseStoryViewItem()
