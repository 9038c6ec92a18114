package app.mylibrary.model

/**
 * Which issues a library list shows by archive state: only archived ones, only unarchived ones,
 * or (for the downloaded list) both.
 */
sealed class IssueViewFilter {
    object ArchivedFilter : IssueViewFilter()
    object UnarchivedFilter : IssueViewFilter()
    object DownloadedFilter : IssueViewFilter()
}
