package app.domain.model

/**
 * The app-side identifier of one issue: its publication id first, then its issue id.
 */
data class IssueIdentifierModel(
    val publicationId: Int,
    val issueId: Int
)
