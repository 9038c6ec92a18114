package com.calnovo.sdk.presentation.reader.model

/**
 * One page of the HTML reader: the cover, a story, an ad or the thank-you page.
 */
abstract class BaseStoryViewItem {

    abstract val publicationId: Int

    abstract val issueId: Int

    abstract val storyId: Int
}
