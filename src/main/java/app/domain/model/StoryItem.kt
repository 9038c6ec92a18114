package app.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A story (article) card of a storefront story list: the story, the issue and publication it is
 * in, and what the card shows.
 */
@Parcelize
data class StoryItem(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String?,
    val image: String?,
    val issueName: String?,
    val publicationName: String?
) : Parcelable
