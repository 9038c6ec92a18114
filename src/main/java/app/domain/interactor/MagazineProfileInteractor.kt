package app.domain.interactor

import app.domain.model.IssueTocInformationList
import app.issue.detail.IssueDetailView
import app.issue.detail.IssueView
import app.issue.presenter.PurchaseMode
import app.remote.dto.Issue2
import app.remote.dto.Publication
import app.remote.dto.PublicationIssue
import app.remote.dto.PublicationSubscriptionDto

/**
 * What the issue profile and the subscription options need: the issue and its publication, the
 * access and subscription status, the table of contents, recommendations, opening the reader, and
 * the analytics events of the screen. Suspend members must be called from a coroutine.
 */
interface MagazineProfileInteractor {

    /**
     * A null [issueId] means the latest issue of the publication.
     */
    suspend fun getIssueDetails(
        publicationId: Int,
        issueId: Int? = null,
        campaignCode: String? = null
    ): Pair<Issue2, Publication>

    /**
     * Null when the table of contents is hidden by configuration.
     */
    suspend fun getIssueTocInformationList(issueId: Int): IssueTocInformationList?

    /**
     * Null when recommendations are disabled.
     */
    suspend fun getRecommendations(issueId: Int): List<PublicationIssue>?

    suspend fun getStatus(issueDetailView: IssueDetailView): Pair<PaywallState, SubscriptionState>

    suspend fun openReader(issueId: Int, issueCatalogId: Int, isCheckout: Boolean)

    suspend fun openStoryById(issueId: Int, storyId: Int)

    fun shouldHandleGooglePurchase(): Boolean

    fun trackClickAycrAccessBundle(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        freeTrial: Boolean,
        sourceScreen: String
    )

    fun trackClickCheckout(issueId: Int, iapProductId: Int, publicationName: String)

    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int? = null
    )

    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        type: Int,
        publicationName: String,
        subscription: PublicationSubscriptionDto?,
        frequency: String,
        purchaseType: PurchaseMode,
        sourceScreen: String
    )

    fun trackClickSubscription(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        subscriptionDto: PublicationSubscriptionDto?,
        type: Int,
        frequency: String,
        couponRedeemed: String?,
        sourceScreen: String
    )

    fun trackOnOpenCategoryClick(issueId: String, publicationId: String)

    fun trackOpenIssueMoreInfoEvent(issueCatalogId: Int, issueId: Int)

    fun trackOpenIssueProfileEvent(
        issueId: Int,
        issueCatalogId: Int,
        publicationName: String,
        sourceScreen: String
    )

    fun trackOpenTocListClickEvent(issueId: Int, issueCatalogId: Int)

    fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>)
}
