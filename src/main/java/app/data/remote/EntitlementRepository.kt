/*
 * Checks issue entitlements against the entitlement API, using the constructor's project ID for
 * checkout and verification. Checkout converts its arguments to the shapes the request needs, and
 * verification makes a network call only for a positive user ID.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.AccessValidation
import app.remote.dto.Checkout
import app.remote.dto.Verification
import app.service.IssueAccessService
import app.zenith.validate
import rx.Observable

class EntitlementRepository(
    retrofitAdapter: RetrofitAdapter,
    private val projectId: Int
) : IssueAccessService {

    private val entitlementApi = retrofitAdapter.getEntitlementService()

    override fun accessValidation(userId: Long): Observable<List<AccessValidation>> =
            entitlementApi.accessValidation(userId).validate()

    override fun checkout(issueId: Long, userId: Int, planId: Int, skipPaywall: Boolean): Observable<Checkout> {
      // The user ID is sent as a string and the skip-paywall flag as 1 or 0. For example, userId
      // 42 with skipPaywall true is sent as "42" and 1.
      val userIdItem = userId.toString()
      val skipPaywallFlag = if (skipPaywall) 1 else 0

      return Checkout(projectId, issueId, userIdItem, planId, skipPaywallFlag).let {
        entitlementApi.checkout(it).validate()
      }
    }

    /**
     * A null or non-positive ID, such as 0, emits a single null without a network call, so
     * subscribers must accept a null Verification.
     */
    override fun verification(userId: Long?, issueId: Int): Observable<Verification> = when {
        userId != null && userId > 0L -> entitlementApi.userVerification(userId, issueId, projectId).validate()
        else -> {
          Observable.just<Verification>(null)
        }
    }
}
