/*
 * Rx mapping function that picks, from a publication's subscriptions, the one whose product id
 * matches the checkout presenter's selected product.
 */
package app.issue.presenter

import app.remote.dto.IssueAndPublication
import app.remote.dto.PublicationSubscriptionDto
import rx.functions.Func1
import app.issue.presenter.PurchaseCheckoutPresenter as PurchaseConfirmationPresenter

internal class MatchingSubscriptionFinder(
    private val presenter: PurchaseConfirmationPresenter,
    private val issueId: Int?,
    private val pubId: Int?,
    private val countryCode: String?,
    private val updateAddCouponDialog: Boolean
) : Func1<IssueAndPublication, PublicationSubscriptionDto> {
    /**
     * The selected product id is widened to Long for the comparison; if no product is selected or
     * none matches, first throws NoSuchElementException.
     */
    override fun call(issueAndPublication: IssueAndPublication): PublicationSubscriptionDto {
        return issueAndPublication.publicationDetails.subscriptionDtos.first {
            it.productId == presenter.productPurchaseInfo?.productId?.toLong()
        }
    }
}
