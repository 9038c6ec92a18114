package com.calnovo.sdk.presentation.reader.event

/**
 * Posted when the image of a story ad has been downloaded.
 */
data class AdAvailableEvent(
    val publicationId: Int,
    val issueId: Int,
    val storyId: Int,
    val adId: Int
)
