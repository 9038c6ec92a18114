/*
 * Opens a story by issue and article id, then records the card click with its list position, list
 * name and the view's source screen.
 */
package app.issue.presenter

class OpenTocStoryCoroutine(
    private val action: OpenTocStoryAction,
    private val articleId: Int,
    private val position: Int,
    private val listName: String,
    private val publicationId: Int,
    private val issueId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Tracking runs only after openStoryById returns, so if opening throws, the click is never
        // tracked.
        action.presenter.magazineProfileInteractor.openStoryById(
            issueId, articleId
        )

        action.presenter.magazineProfileInteractor.trackClickIssueProfileCard(
            publicationId,
            issueId,
            position,
            listName,
            action.presenter.view.sourceScreen,
            articleId
        )
    }
}
