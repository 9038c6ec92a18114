package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link presenter's name for the issue-profile arguments the router builds (code 2).
 */
typealias DeepLinkIssueProfileArguments = IssueProfileArguments

val IssueProfileArguments.issueId: Int?
    get() = getIssueId()

val IssueProfileArguments.publicationId: Int
    get() = getPublicationId()

val IssueProfileArguments.sourceScreen: String
    get() = getSourceScreen()
