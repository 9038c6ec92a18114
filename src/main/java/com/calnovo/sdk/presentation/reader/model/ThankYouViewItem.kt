package com.calnovo.sdk.presentation.reader.model

/**
 * The thank-you page shown after the last story.
 */
class ThankYouViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int
) : BaseStoryViewItem()
