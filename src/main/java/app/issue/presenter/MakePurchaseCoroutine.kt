/*
 * Suspending wrapper that places a purchase through the checkout presenter's interactor and waits
 * for the first result the Rx observable emits.
 */
package app.issue.presenter

import app.issue.detail.ProductPurchaseInfo
import kotlinx.coroutines.rx1.awaitFirst
import app.issue.presenter.PurchaseCheckoutPresenter as PurchaseConfirmationPresenter

internal class MakePurchaseCoroutine(
    private val presenter: PurchaseConfirmationPresenter,
    private val productPurchaseInfo: ProductPurchaseInfo,
    private val isFreeTrial: Boolean,
    private val purchaseNonce: String,
) {
    /**
     * Throws NullPointerException before any request when the product has no price id; the
     * presenter picks the coupon based on the free-trial flag.
     */
    suspend operator fun invoke(): Any {
        return presenter.purchaseInteractor.makePurchase(
            productId = productPurchaseInfo.productId,
            priceId = productPurchaseInfo.priceId ?: throw NullPointerException(),
            coupon = presenter.getCoupon(productPurchaseInfo, isFreeTrial),
            purchaseNonce = purchaseNonce,
        ).awaitFirst()
    }
}
