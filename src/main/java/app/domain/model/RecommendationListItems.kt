package app.domain.model

import app.issue.detail.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * The storefront list of issues recommended for the user.
 */
@Parcelize
data class RecommendationListItems(
    val code: String,
    val name: String,
    val type: String,
    val issues: List<IssueView>
) : StorefrontItem
