package com.calnovo.sdk.presentation.reader.model

/**
 * A featured article opened on its own, outside a downloaded issue.
 */
class StoryFeaturedViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val articleName: String
) : BaseStoryViewItem()
