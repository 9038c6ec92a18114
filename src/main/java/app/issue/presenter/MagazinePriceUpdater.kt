/*
 * Callback that applies a loaded subscription to the checkout presenter's price and model, passing
 * along the coupon code and the add-coupon dialog flag.
 */
package app.issue.presenter

import app.remote.dto.PublicationSubscriptionDto
import app.issue.presenter.PurchaseCheckoutPresenter as PurchaseConfirmationPresenter

internal class MagazinePriceUpdater(
    private val code: String,
    private val presenter: PurchaseConfirmationPresenter,
    private val issueId: Int?,
    private val pubId: Int?,
    private val countryCode: String?,
    private val updateAddCouponDialog: Boolean
) : (PublicationSubscriptionDto) -> Unit {
    override fun invoke(subscription: PublicationSubscriptionDto) {
        // The price update runs before hideLoading, so the spinner stays visible until the new
        // price and model are in place.
        presenter.updateMagazinePriceAndModel(subscription, updateAddCouponDialog, code)
        presenter.view.hideLoading()
    }
}
