package app.issue.presenter

internal object PurchaseConfirmationLogTag {
    /**
     * Shares the presenter's simple class name, so helper logs appear under its tag.
     */
    val TAG: String = PurchaseConfirmationPresenter::class.java.simpleName
}
