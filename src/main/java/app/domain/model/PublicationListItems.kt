package app.domain.model

import app.issue.detail.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * A titled storefront list of publications, each shown by its latest issue.
 */
@Parcelize
data class PublicationListItems(
    val code: String,
    val name: String,
    val type: String,
    val publications: List<IssueView>
) : StorefrontItem
