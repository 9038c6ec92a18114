/*
 * Implements SubscriptionService over FulfillmentApi taken from the RetrofitAdapter, adding the
 * injected channel to the general subscription queries. Each method makes one remote call whose
 * result passes through validate().
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.IssueSubscription
import app.service.SubscriptionService
import app.zenith.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.FulfillmentApi
import javax.inject.Inject
import rx.Observable

class SubscriptionRepository @Inject
constructor(retrofitAdapter: RetrofitAdapter,
            private val channel: String) : SubscriptionService {

    private val fulfillmentApi: FulfillmentApi = retrofitAdapter.fulfillmentService

    // The caller's paging, sort and limit are forwarded unchanged. retry(3) resubscribes after an
    // error up to three more times, so at most four requests are made.
    override fun getIssueSubscriptions(status: Int,
                                       bundleId: Long,
                                       page: Int,
                                       page_size: Int,
                                       pageSort: String,
                                       limit: Int): Observable<List<IssueSubscription>> =
            fulfillmentApi.getIssueSubscriptions(status,
                    bundleId,
                    page,
                    page_size,
                    pageSort,
                    limit,
                    channel)
                    .validate()
                    .retry(3)

    // Sends the issue id with two fixed literals of 1 and, unlike the general queries, no channel.
    override fun getAutoRenewableIssueSubscriptions(issueId: Long): Observable<List<IssueSubscription>> =
            fulfillmentApi.getFilteredIssueSubscriptions(
                    issueId,
                    1,
                    1)
                    .validate()

    // A nullable id is forwarded as is, with no default substituted for null.
    override fun getIssueSubscriptionsValidation(id: Long?, status: Int): Observable<List<IssueSubscription>> =
            fulfillmentApi.getIssueSubscriptions(id,
                    status,
                    channel)
                    .validate()

    // Bundle counterpart of getAutoRenewableIssueSubscriptions, sending the same two literals of
    // 1.
    override fun getAutoRenewableBundleSubscriptions(bundleId: Long): Observable<List<IssueSubscription>> =
            fulfillmentApi.getFilteredBundleSubscriptions(
                    bundleId,
                    1,
                    1)
                    .validate()

}
