package app.storefront.mvp.view

import app.domain.model.StoryItem

/**
 * Listeners of the storefront's story rows.
 */
class IssueListeners {

    /**
     * A story card was clicked: its position in the row, the story, and the row's list id, card
     * type and list name (for analytics).
     */
    interface IssueClickListener {
        fun onClickStoryItemListener(
            cardPosition: Int,
            storyItem: StoryItem,
            listId: String,
            cardType: String,
            listName: String
        )
    }
}
