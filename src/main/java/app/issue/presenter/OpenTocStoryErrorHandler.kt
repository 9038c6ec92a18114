/*
 * Error callback for the story launch. It forwards the exception to handleError with the ids
 * captured at tap time, not the view's current ids.
 */
package app.issue.presenter

import com.calnovo.common.domain.exception.CalnovoException

class OpenTocStoryErrorHandler(
    private val action: OpenTocStoryAction,
    private val publicationId: Int,
    private val issueId: Int
) : (CalnovoException) -> Unit {
    override fun invoke(exception: CalnovoException) {
        action.presenter.handleError(exception, publicationId, issueId)
    }
}
