/*
 * Completion callback for the reader launch that hides loading shown by OpenReaderAction.
 */
package app.issue.presenter

class OpenReaderHideLoading(
    private val action: OpenReaderAction
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        action.presenter.view.hideLoading()
    }
}
