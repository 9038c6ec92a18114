/*
 * Presenter contract whose navigation actions are function-typed properties, so callers hold and
 * invoke them as values rather than calling methods. Beside these, two ordinary methods load an
 * issue's detail and refresh its status, each with an optional campaign code. Ids are passed as
 * plain Ints, except in openIssueCategory, where categoryId is a String.
 */
package app.issue.detail.view

import android.view.View
import app.issue.detail.IssueView as IssueView2
import reader.presenter.Presenter

interface IssueOpenActions : Presenter {

    /**
     * Gets the issue, the view involved, the source screen, and the item's position and list name.
     */
    val openIssueDetail: (IssueView2, View, sourceScreen: String, positionRv: Int, recyclerviewName: String) -> Unit
    val openIssueCover: (View, issueCoverUrl: String, issueTitle: String) -> Unit
    val openIssueCategory: (Int, categoryId: String, categoryName: String, sourceScreen: String) -> Unit
    val openReader: (Boolean) -> Unit
    val openTocList: (Int, Int) -> Unit
    val openPublicationIssueList: (publicationId: Int, Int) -> Unit
    val openIssueMoreInfo: (Int, Int) -> Unit
    val openTocStory: (Int, Int, listName: String, storyId: Int, position: Int) -> Unit
    val openRecommendationsList: (String, Int) -> Unit
    /**
     * Takes no arguments. Every other action here needs ids or a view.
     */
    val trackShowRecommendActionEventYusp: () -> Unit

    /**
     * Only publicationId is required. issueId and campaignCode default to null, so callers may
     * omit them.
     */
    fun getIssueDetail(publicationId: Int, issueId: Int? = null, campaignCode: String? = null)
    /**
     * Takes no ids, only an optional campaign code.
     */
    fun refreshStatus(campaignCode: String? = null)
}
