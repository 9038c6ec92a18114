/*
 * Error callback for the reader launch. It forwards the exception to handleError with the current
 * view's publication id first, then its issue id.
 */
package app.issue.presenter

import com.calnovo.common.domain.exception.CalnovoException

class OpenReaderErrorHandler(
    private val action: OpenReaderAction
) : (CalnovoException) -> Unit {
    override fun invoke(exception: CalnovoException) {
        action.presenter.handleError(exception, action.presenter.issueDetailView.publicationId,
            action.presenter.issueDetailView.issueId)
    }
}
