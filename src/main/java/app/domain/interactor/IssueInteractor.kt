/*
 * Declares the contract the issue detail screen uses for its domain work, with PaywallState and
 * SubscriptionState imported under the names AccessStatus and AccessDetails. Suspend functions
 * load access status, table of contents, issue and publication details and recommendations, and
 * open the reader or a single story. Plain, non-suspending functions record analytics events and
 * return nothing. Because the interface sets no order of calls, each implementation decides what
 * state its calls share.
 */
package app.domain.interactor

import app.domain.model.IssueTocInformationList
import app.issue.detail.IssueDetailView
import app.issue.detail.IssueView as IssueView2
import app.issue.presenter.PurchaseMode
import app.remote.dto.Issue2
import app.remote.dto.Publication
import app.remote.dto.PublicationIssue
import app.remote.dto.PublicationSubscriptionDto
import app.domain.interactor.PaywallState as AccessStatus
import app.domain.interactor.SubscriptionState as AccessDetails

interface IssueInteractor {

    /**
     * Takes the whole detail view rather than an issue id and returns the access status and its
     * details together as one pair.
     */
    suspend fun getStatus(view: IssueDetailView): Pair<AccessStatus, AccessDetails>
    suspend fun getIssueTocInformationList(issueId: Int): IssueTocInformationList
    /**
     * The optional recommendedBy and source default to null, so callers that did not arrive
     * through a recommendation can leave them out.
     */
    suspend fun getIssueDetails(
        issueId: Int,
        recommendedBy: Int? = null,
        source: String? = null
    ): Pair<Issue2, Publication>

    /**
     * Non-suspending, so it can be called directly from non-coroutine code to choose the purchase
     * path.
     */
    fun shouldHandleGooglePurchase(): Boolean

    suspend fun getRecommendations(issueId: Int): List<PublicationIssue>
    fun trackOpenIssueProfileEvent(
        parentId: Int,
        issueId: Int,
        sku: String?,
        category: String
    )

    /**
     * Unlike the open-profile event, sku is required here and recommendedBy defaults to null.
     */
    fun trackClickIssueProfileCard(
        parentId: Int,
        issueId: Int,
        position: Int,
        sku: String,
        category: String,
        recommendedBy: Int? = null
    )

    fun trackOnOpenCategoryClick(articleUuid: String, category: String)
    fun trackClickSubscription(
        parentId: Int,
        issueId: Int,
        purchaseOrigin: String?,
        subscription: PublicationSubscriptionDto,
        price: Int,
        currency: String,
        status: String,
        category: String
    )

    fun trackOpenIssueMoreInfoEvent(parentId: Int, issueId: Int)
    fun trackClickCheckout(parentId: Int, issueId: Int, status: String)

    /**
     * Takes detail-layer IssueView items rather than ids, unlike the recommendation tracker's
     * id-based show event.
     */
    fun trackShowRecommendActionEventYusp(issues: List<IssueView2>)
    fun trackClickAycrAccessBundle(issueId: Int, position: Int, status: String, hasHardPaywall: Boolean, sku: String)

    /**
     * isSample decides whether the reader opens the sample or the full issue.
     */
    suspend fun openReader(parentId: Int, issueId: Int, isSample: Boolean)
    suspend fun openStoryById(issueId: Int, storyId: Int)

    fun trackOpenTocListClickEvent(parentId: Int, issueId: Int)

    /**
     * sku may be null while the subscription is always required; purchaseType carries the
     * presenter's PurchaseMode.
     */
    fun trackClickPurchase(
        parentId: Int,
        issueId: Int,
        position: Int,
        sku: String?,
        subscription: PublicationSubscriptionDto,
        category: String,
        purchaseType: PurchaseMode,
        status: String
    )
}
