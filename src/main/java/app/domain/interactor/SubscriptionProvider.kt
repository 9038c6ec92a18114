/*
 * Implements the subscription-status interface by delegating to the issue-access repository, the
 * product-price repository and the user preferences store. The imports rename two types, so the
 * class actually implements SubscriptionStatus and receives an IssueAccessRepository. No state is
 * kept; every answer comes from a collaborator.
 */
package app.domain.interactor

import app.issue.detail.IssuePrice
import app.preferences.UserPreferencesStore
import rx.Observable
import app.domain.interactor.SubscriptionStatus as SubscriptionSource
import app.domain.interactor.IssueAccessRepository as IssueValidationStateInteractor

class SubscriptionProvider(
    private val issueValidationStateInteractor: IssueValidationStateInteractor,
    private val productPriceInteractor: ProductPriceRepository,
    private val userManagerRepository: UserPreferencesStore
) : SubscriptionSource {

    /**
     * The user id is read when this method is called, not on subscription, so a reused Observable
     * keeps the id from the time of the call.
     */
    override fun userHasActiveSubscriptions(): Observable<Boolean> =
        issueValidationStateInteractor.userHasActiveSubscriptions(
            userManagerRepository.getUserId()
        )

    override fun getFreeTrialProductPrice(productId: Long): Observable<IssuePrice> =
        productPriceInteractor.getFreeTrialProductPrice(productId)

    override fun isUserLogged(): Boolean {
        return userManagerRepository.isUserLogged()
    }
}
