package app.mylibrary.model

import app.feature.library.model.MyLibraryIssueView
import app.platform.base.common.core.library.model.MyLibraryIssue

/**
 * The row for a single issue.
 */
fun createMyLibraryItemRecyclerItemWith(issueView: MyLibraryIssueView): MyLibraryIssue =
    MyLibraryIssue(issueView = issueView)

/**
 * The row for a title group, holding every issue of the publication in the given order.
 */
fun createMyLibraryItemRecyclerItemWith(groupedIssues: List<MyLibraryIssueView>): MyLibraryIssue =
    MyLibraryIssue(groupedIssues = groupedIssues.toList())
