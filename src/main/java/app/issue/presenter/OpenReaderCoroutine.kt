/*
 * Asks the interactor to open the reader for the issue and publication ids of the presenter's
 * issue detail view.
 */
package app.issue.presenter

class OpenReaderCoroutine(
    private val action: OpenReaderAction,
    private val isCheckout: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The ids are read when the coroutine runs, so they come from whatever view the presenter
        // holds at that moment.
        val issueId = action.presenter.issueDetailView.issueId
        val publicationId = action.presenter.issueDetailView.publicationId

        action.presenter.magazineProfileInteractor.openReader(issueId, publicationId, isCheckout)
    }
}
