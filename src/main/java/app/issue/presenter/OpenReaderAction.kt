/*
 * Shows loading and launches the reader-opening coroutine. Failures go to the error handler, and a
 * completion step hides loading again.
 */
package app.issue.presenter

import app.coroutines.launch

open class OpenReaderAction(
    val presenter: MagazineProfilePresenter
) : (Boolean) -> Unit {
    /**
     * isCheckout passes unchanged into the interactor's openReader call.
     */
    override fun invoke(isCheckout: Boolean) {
        presenter.view.showLoading()

        launch(
            block = OpenReaderCoroutine(this, isCheckout),
            error = OpenReaderErrorHandler(this),
            complete = OpenReaderHideLoading(this),
            dispatchers = presenter.coroutineDispatchers
        )
    }
}
