/*
 * Declares the entitlement lookups. Suspend calls fetch an issue or a publication by id and an
 * optional key, and decide whether a user has access. Observable calls check a user's
 * subscriptions and validate paywall status.
 */
package app.domain.interactor

import app.issue.detail.IssuePrice
import app.issue.detail.SubscriptionView
import app.remote.dto.Issue2
import app.remote.dto.Publication
import rx.Observable
import app.domain.interactor.PaywallState as AccessStatus
import app.domain.interactor.SubscriptionState as AccessDetails

/**
 * Interface representing an entitlement repository.
 */
interface IssueAccessRepository {
    suspend fun getIssue(issueId: Int, issueKey: String?): Issue2

    fun userHasActiveSubscriptions(subscriberRemoteId: Long): Observable<Boolean>

    fun userHasAutoRenewableSubscriptions(): Observable<Boolean>

    /**
     * Emits the paywall state paired with the subscription state, under the local aliases
     * AccessStatus and AccessDetails; issuePrice may be null.
     */
    fun validateStatus(subscriberRemoteId: Long, issueId: Int, publicationId: Int, issuePrice: IssuePrice?, userSubscriptions: List<SubscriptionView>): Observable<Pair<AccessStatus, AccessDetails>>
    suspend fun getPublication(pubId: Int, pubKey: String?): Publication

    /**
     * issueKey defaults to null, so callers may check access by ids alone.
     */
    suspend fun userHasAccess(
        subscriberRemoteId: Long,
        issueId: Int,
        publicationId: Int,
        issueKey: String? = null
    ): Boolean
}
