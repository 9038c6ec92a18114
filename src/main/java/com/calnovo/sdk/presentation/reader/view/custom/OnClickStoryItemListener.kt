package com.calnovo.sdk.presentation.reader.view.custom

import android.view.View
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem

/**
 * Clicks on the "stories on this page" panel.
 */
interface OnClickStoryItemListener {

    fun onClickStoryItem(storyId: Int, view: View)

    fun onClickOtherStories(stories: List<StoriesAvailableOnPageViewItem>?, view: View)
}
