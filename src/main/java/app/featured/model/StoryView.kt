package app.featured.model

import android.os.Parcelable
import app.issue.detail.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * An article card of the Explore tab and of story search results. A story inside an issue has its
 * [relatedIssue] (opened in the reader); a latest-news story has none and is opened at
 * [storyUrl], showing [author], [category] and its age from [modified] (epoch milliseconds).
 */
@Parcelize
data class StoryView(
    var id: Int = 0,
    var title: String = "",
    var subtitle: String? = null,
    var thumbnail: String? = null,
    var author: String = "",
    var category: String? = null,
    var modified: Long = 0L,
    var storyUrl: String = "",
    var relatedIssue: IssueView? = null
) : Parcelable
