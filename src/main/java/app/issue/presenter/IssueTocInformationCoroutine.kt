/*
 * Suspend body that fetches the table-of-contents information list for one issue through the
 * presenter's interactor.
 */
package app.issue.presenter

import app.domain.model.IssueTocInformationList

class IssueTocInformationCoroutine(
    private val presenter: MagazineProfilePresenter,
    private val issueId: Int?,
    private val publicationId: Int
) : suspend () -> IssueTocInformationList? {
    /**
     * issueId must be set before this runs, because a null id throws before the interactor is
     * reached.
     */
    override suspend fun invoke(): IssueTocInformationList? {
        return presenter.magazineProfileInteractor
                .getIssueTocInformationList(issueId!!)
    }
}
