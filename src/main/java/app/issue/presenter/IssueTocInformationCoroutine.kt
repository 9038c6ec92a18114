package app.issue.presenter

class IssueTocInformationCoroutine(
    private val presenter: MagazineProfilePresenter,
    private val issueId: Int?,
    private val publicationId: Int
) : suspend () -> List<IssueToc> {
    override suspend fun invoke(): List<IssueToc> {
        // issueId must be set before this runs; null throws NullPointerException here.
        return presenter.magazineProfileInteractor
                .getIssueTocInformationList(issueId!!)
    }
}
