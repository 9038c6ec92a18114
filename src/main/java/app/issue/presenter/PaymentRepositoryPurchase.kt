package app.issue.presenter

import app.domain.interactor.PaymentRepository
import app.issue.detail.IssuePrice
import app.issue.detail.ProductPurchaseInfo
import app.remote.dto.OrderResponse
import kotlinx.coroutines.rx1.awaitFirst

/**
 * Places the order of [productPurchaseInfo] with the commerce backend and suspends until it
 * answers. A missing priceId throws NullPointerException before anything is sent.
 */
internal suspend fun PaymentRepository.purchase(
    productPurchaseInfo: ProductPurchaseInfo,
    coupon: IssuePrice.Coupon?,
    purchaseNonce: String?
): OrderResponse =
    makePurchase(
        productId = productPurchaseInfo.productId,
        priceId = productPurchaseInfo.priceId ?: throw NullPointerException(),
        coupon = coupon,
        purchaseNonce = purchaseNonce
    ).awaitFirst()
