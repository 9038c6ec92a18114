/*
 * Runs with the login flag once checkout access is settled. It hides loading and confirms the
 * checkout, then either opens the reader in checkout mode or launches a price reload.
 */
package app.issue.presenter

import app.coroutines.launch
import app.issue.detail.IssueDetailView

class CheckoutAccessAction(
    val presenter: MagazineProfilePresenter,
    val shouldOpenReader: Boolean,
    val issueDetailView: IssueDetailView
) : (Boolean) -> Unit {
    override fun invoke(isUserLogged: Boolean) {
        presenter.view.hideLoading()
        presenter.view.confirmMagazineCheckout()

        // Only shouldOpenReader picks the branch, and the login flag plays no part in it.
        if (shouldOpenReader) {
            presenter.openReader(true)
        } else {
            launch(
                block = CheckoutAccessCoroutine(this),
                dispatchers = presenter.coroutineDispatchers
            )
        }
    }
}
