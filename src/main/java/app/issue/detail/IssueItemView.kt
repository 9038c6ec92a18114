package app.issue.detail

/**
 * The name IssueDetailView uses for its special and recent issue lists; those lists are filled
 * with [IssueView] objects.
 */
typealias IssueItemView = IssueView
