package app.issue.detail

/**
 * Another name for [IssueView]: lists, adapters and the navigator pass the same objects under
 * both names.
 */
typealias IssueView2 = IssueView
