package com.calnovo.baseapplication.common.presentation.deeplink

/*
 * The values of the issue-list arguments the router builds, as the properties the deep-link
 * presenter reads.
 */

val IssueListArguments.listd: String
    get() = getListd()

val IssueListArguments.listTitle: String
    get() = getListTitle()

val IssueListArguments.listType: String?
    get() = getListType()

val IssueListArguments.sortBy: String?
    get() = getSortBy()
