/*
 * Handles a tap on a table-of-contents story. It shows loading, then launches a coroutine that
 * opens the story and tracks the tap, with error and completion callbacks.
 */
package app.issue.presenter

import app.coroutines.launch

class OpenTocStoryAction(
    val presenter: MagazineProfilePresenter
) : (Int, Int, String, Int, Int) -> Unit {
    override fun invoke(
            articleId: Int, position: Int, listName: String,
            issueId: Int, publicationId: Int
    ) {
        presenter.view.showLoading()

        // The coroutine takes publicationId before issueId, which is the reverse of this method's
        // parameters, so the order here matters.
        launch(
            block = OpenTocStoryCoroutine(
                this, articleId, position, listName, publicationId, issueId
            ),
            error = OpenTocStoryErrorHandler(this, publicationId, issueId),
            complete = OpenTocStoryHideLoading(this),
            dispatchers = presenter.coroutineDispatchers
        )
    }
}
