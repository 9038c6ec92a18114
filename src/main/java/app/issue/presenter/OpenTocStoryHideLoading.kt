/*
 * Completion callback for the story launch that hides loading shown by OpenTocStoryAction.
 */
package app.issue.presenter

class OpenTocStoryHideLoading(
    private val action: OpenTocStoryAction
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        action.presenter.view.hideLoading()
    }
}
