package com.calnovo.sdk.utils

/**
 * Identifies one issue of the reader SDK by its issue id and the publication it belongs to. Two
 * identifiers are equal when both ids are.
 */
data class IssueIdentifier(
    val issueId: Int,
    val publicationId: Int
)
