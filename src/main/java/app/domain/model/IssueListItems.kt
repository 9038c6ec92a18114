package app.domain.model

import app.issue.detail.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * A titled list of issues: a storefront section, or one of the recent, special and recommended
 * lists of the issue profile, where [code] tells the lists apart.
 */
@Parcelize
data class IssueListItems(
    var code: String? = null,
    var name: String? = null,
    var type: String? = null,
    var issues: List<IssueView>? = null
) : StorefrontItem
