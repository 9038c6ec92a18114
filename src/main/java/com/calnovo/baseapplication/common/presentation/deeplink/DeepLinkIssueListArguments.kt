package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link presenter's name for the issue-list arguments the router builds (code 3).
 */
typealias DeepLinkIssueListArguments = IssueListArguments

val IssueListArguments.listd: String
    get() = getListd()

val IssueListArguments.listTitle: String
    get() = getListTitle()

val IssueListArguments.listType: String?
    get() = getListType()

val IssueListArguments.sortBy: String?
    get() = getSortBy()
