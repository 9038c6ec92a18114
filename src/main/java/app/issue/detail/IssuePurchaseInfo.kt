package app.issue.detail

/**
 * What a single-issue purchase carries besides its product: the issue bought.
 */
data class IssuePurchaseInfo(var issueDetailView: IssueDetailView)
