package app.platform.base.common.core.library.model

import app.feature.library.model.MyLibraryIssueView

/**
 * One row of a library list: either a single issue (issueView set) or, when the list is grouped
 * by title, every issue of one publication (groupedIssues set, issueView null). Two rows are equal
 * when they hold the same issue objects, which is how the presenters find a row again.
 */
data class MyLibraryIssue(
    val issueView: MyLibraryIssueView? = null,
    val groupedIssues: List<MyLibraryIssueView> = emptyList()
) {

    val isGroup: Boolean
        get() = issueView == null

    /**
     * The issue's id, or NO_ID for a title group.
     */
    val issueId: Int
        get() = issueView?.issueId ?: NO_ID

    /**
     * The publication of the issue, or of the group's issues (they all share one).
     */
    val publicationId: Int
        get() = issueView?.publicationId ?: groupedIssues.firstOrNull()?.publicationId ?: NO_ID

    companion object {
        const val NO_ID = -1
    }
}
