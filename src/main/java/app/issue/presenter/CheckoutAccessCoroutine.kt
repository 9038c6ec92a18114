/*
 * Suspend body launched by CheckoutAccessAction that reloads prices for that action's issue detail
 * view.
 */
package app.issue.presenter

class CheckoutAccessCoroutine(
    private val action: CheckoutAccessAction
) : suspend () -> Unit {
    override suspend fun invoke() {
        action.presenter.getPrices(action.issueDetailView)
    }
}
