/*
 * Places a purchase for a product at a chosen price and coupon. It then maps the order response to
 * an order result view according to the presenter's purchase mode.
 */
package app.issue.presenter

import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.OrderResultView
import app.issue.detail.ProductView
import kotlinx.coroutines.rx1.awaitFirst

class PurchaseProductCoroutine(
    private val product: ProductView,
    private val issuePrice: IssuePrice,
    private val presenter: MagazineProfilePresenter,
    private val issueDetailView: IssueDetailView
) : suspend () -> OrderResultView {
    override suspend fun invoke(): OrderResultView {
        // awaitFirst suspends until the RxJava 1 observable emits its first item and returns it.
        // It throws if the observable completes without emitting anything.
        val orderResponse = presenter.purchaseInteractor.makePurchase(
            product.id, issuePrice.id, issuePrice.coupon).awaitFirst()
        // Only ISSUE maps as a single-issue order. Every other mode uses the subscription mapper
        // with 0 as its third argument.
        return when (presenter.purchaseMode) {
            PurchaseMode.ISSUE -> presenter.mapOrderResultViewSingleIssue(issueDetailView, orderResponse)
            else -> presenter.mapOrderResultViewSubscription(issueDetailView, orderResponse, 0)
        }
    }
}
