package app.remote.dto

/**
 * An issue and its publication, fetched for one purchase.
 */
data class IssueAndPublication(
    val issuesDetails: Issue2,
    val publicationDetails: Publication
) {
    /**
     * The issue's first price; an issue without prices throws IndexOutOfBoundsException.
     */
    val issuePrice: PriceDto
        get() = issuesDetails.priceDtos[0]
}
