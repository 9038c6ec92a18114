/*
 * Declares six inject overloads, one per activity type, and Kotlin picks the overload from the
 * argument's static type. A single implementation of this interface must therefore supply the
 * bindings for all six activities.
 */
package app.di.component

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity

/**
 * Injects the issue-list screens and the magazine profile screen.
 */
interface IssueListComponent {
    fun inject(issueListActivity: IssueListActivity)

    fun inject(categoryIssueListActivity: CategoryIssueListActivity)

    fun inject(publicationIssueListActivity: PublicationIssueListActivity)

    fun inject(recommendedIssuesListActivity: RecommendedIssuesListActivity)

    fun inject(campaignIssueListActivity: CampaignIssueListActivity)

    /**
     * The magazine profile activity shares this graph with the five list activities. Whatever an
     * implementation binds must serve all six.
     */
    fun inject(magazineProfileActivity: MagazineProfileActivity)
}
