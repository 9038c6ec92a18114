package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * A titled storefront list of stories; [code] and [type] identify the list for "view all" and
 * analytics.
 */
@Parcelize
data class StoryListItems(
    val code: String,
    val name: String,
    val type: String,
    val stories: List<StoryItem>
) : StorefrontItem
