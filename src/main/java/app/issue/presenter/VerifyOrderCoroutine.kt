/*
 * Suspend body for VerifyOrderAction that reloads prices for the presenter's current issue detail
 * view.
 */
package app.issue.presenter

class VerifyOrderCoroutine(
    private val action: VerifyOrderAction
) : suspend () -> Unit {
    override suspend fun invoke() {
        action.presenter.getPrices(action.presenter.issueDetailView)
    }
}
