package com.calnovo.sdk.presentation.content.event

/**
 * Posted after expired issues were deleted. size is the number of deleted issues; the names are
 * only set when exactly one issue was deleted.
 */
class ExpiredIssuesDeletedEvent(
    issuesDeleted: Int,
    val issueName: String?,
    val publicationName: String?
) {
    val size: Int = issuesDeleted
}
