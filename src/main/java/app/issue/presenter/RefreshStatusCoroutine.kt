/*
 * Reloads prices for the presenter's issue detail view. The resulting states go to
 * RefreshStatusPriceAction, which may re-enter a purchase flow with campaignCode.
 */
package app.issue.presenter

class RefreshStatusCoroutine(
    val presenter: MagazineProfilePresenter,
    val campaignCode: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        presenter.getPrices(
            presenter.issueDetailView,
            RefreshStatusPriceAction(this)
        )
    }
}
