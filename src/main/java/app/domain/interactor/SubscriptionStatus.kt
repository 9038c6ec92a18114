/*
 * Declares subscription checks: active subscriptions and free-trial price arrive as Observables,
 * login state synchronously.
 */
package app.domain.interactor

import app.issue.detail.IssuePrice
import rx.Observable

interface SubscriptionStatus {
    fun userHasActiveSubscriptions(): Observable<Boolean>
    fun isUserLogged(): Boolean
    fun getFreeTrialProductPrice(productId: Long): Observable<IssuePrice>
}
