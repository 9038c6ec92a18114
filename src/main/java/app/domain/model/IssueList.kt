package app.domain.model

/**
 * Another name for [IssueListItems]: the issue profile screen passes the same section objects
 * under both names.
 */
typealias IssueList = IssueListItems
