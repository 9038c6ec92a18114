package com.calnovo.baseapplication.common.presentation.deeplink

/*
 * The values of the issue-profile arguments the router builds, as the properties the deep-link
 * presenter reads.
 */

val IssueProfileArguments.issueId: Int?
    get() = getIssueId()

val IssueProfileArguments.publicationId: Int
    get() = getPublicationId()

val IssueProfileArguments.sourceScreen: String
    get() = getSourceScreen()
