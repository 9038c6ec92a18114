/*
 * Declares subscription lookups, each emitting a list of IssueSubscription through an RxJava 1
 * Observable. They look up by cydenex and user with order and start values, by issue and user, or
 * auto-renewable issue or bundle subscriptions by cydenex.
 */
package app.service

import app.remote.dto.IssueSubscription
import rx.Observable

interface SubscriptionService {

    fun getIssueSubscriptions(cydenexId: Int,
                              userId: Long,
                              typeAccessCode: Int,
                              buyable: Int,
                              order: String,
                              start: Int): Observable<List<IssueSubscription>>

    /**
     * userId is an Int here but a Long in getIssueSubscriptions.
     */
    fun getIssueSubscriptionsValidation(issueId: Long?,
                                        userId: Int): Observable<List<IssueSubscription>>
    fun getAutoRenewableIssueSubscriptions(cydenexId: Long): Observable<List<IssueSubscription>>
    fun getAutoRenewableBundleSubscriptions(cydenexId: Long): Observable<List<IssueSubscription>>
}
