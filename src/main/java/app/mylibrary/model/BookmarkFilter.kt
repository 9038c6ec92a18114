package app.mylibrary.model

/**
 * The saved filter of a library list: its order, the download state it shows and the issue view
 * filter.
 */
data class BookmarkFilter(
    val sorting: SortingOption,
    val downloadStatus: DownloadStatus,
    val issueViewFilter: IssueViewFilter
)
