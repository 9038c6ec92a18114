package com.calnovo.sdk.presentation.reader.model

/**
 * A story page of the HTML reader. pageIndex and pageId are null when the story is on no PDF page.
 * isCompleted starts from isBlocked and turns true once the story has been downloaded.
 */
class StoryViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val storyTableId: Int,
    pagePdfIndex: Int?,
    pageTableId: Int?,
    isBlocked: Boolean,
    index: Int,
    thumbnailUrl: String?,
    title: String?
) : BaseStoryViewItem() {

    val pageIndex: Int? = pagePdfIndex

    val pageId: Int? = pageTableId

    val storyIndex: Int = index

    val storyThumbnail: String? = thumbnailUrl

    val storyName: String? = title

    var isCompleted: Boolean = isBlocked
}
